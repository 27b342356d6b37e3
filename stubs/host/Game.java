/*
 * Stand-in host: starts the stand-in client the way the loader does (mods found by @Mod, their
 * configs, keys, commands and Shoulder Surfing plugins), then runs ticks and the text lines of
 * the example session. Each line returns what it changed.
 */
package host;

import com.github.exopandora.shouldersurfing.client.ShoulderSurfingImpl;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import dev.dyslexic.cinematic.client.Scene;
import dev.leo.sableplayerragdoll.neoforge.client.RagdollCameraHelper;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinhelpers.camera.new_camera_types.SableCameraTypes;
import ewewukek.musketmod.GunItem;
import immersive_aircraft.mixin.client.CameraMixin;
import io.redspace.irons_artifice.client.InputHandler;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.confluence.mod.common.item.gun.BaseGunItem;
import org.confluence.mod.network.c2s.ShootPacketC2S;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import punchymoves.client.camera.ShoulderCameraController;
import ttv.migami.jeg.network.NetworkHandler;
import yesman.epicfight.client.ClientEngine;

public final class Game {
    public final Minecraft mc = new Minecraft();
    public final Map<String, ModContainer> mods = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final ShoulderSurfingImpl ssr = ShoulderSurfingImpl.INSTANCE;
    public final LocalPlayer player = new LocalPlayer();
    public final ClientPacketListener connection = new ClientPacketListener();
    private final List<IEventBus> modBuses = new ArrayList<>();

    /** Loads every @Mod class found in the class path's folders and joins the stand-in world. */
    public Game() throws Exception {
        for (Item item : List.of(new Item(UseAnim.BOW, "Bow"), new CrossbowItem("Crossbow"), new Item(UseAnim.EAT, "Apple"),
                new Item(UseAnim.DRINK, "Potion"), new BlockItem("Stone"), new Item(UseAnim.NONE, "Diamond Sword"),
                new Item(UseAnim.BLOCK, "Shield"), new Item(UseAnim.SPEAR, "Trident"))) {
            String name = item.getName(ItemStack.EMPTY).getString().toLowerCase().replace(' ', '_');
            BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
        }
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("musketmod", "musket"), new GunItem("Musket"));
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", "potato_cannon"),
                new com.simibubi.create.content.equipment.potatoCannon.PotatoCannonItem());
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("confluence", "handgun"), new BaseGunItem("Handgun"));
        // Only folders on the class path are scanned, whereas NeoForge also loads mods from jar
        // files.
        for (String modClass : findModClasses()) {
            Class<?> cls = Class.forName(modClass);
            String modId = cls.getAnnotation(Mod.class).value();
            ModContainer container = new ModContainer(modId);
            IEventBus modBus = BusBuilder.builder().build();
            Language.getInstance().load(modId);
            // Each @Mod class needs a public constructor taking exactly an IEventBus and a
            // ModContainer, while NeoForge accepts constructors with any of IEventBus,
            // ModContainer and Dist.
            cls.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            mods.put(modId, container);
            modBuses.add(modBus);
        }
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent(mc.options);
        for (IEventBus bus : modBuses) bus.post(keys);
        keys.register(ssr.keySwapShoulder);
        KeyMapping.resetMapping(mc.options.keyMappings);
        NeoForge.EVENT_BUS.register(ssr);
        ssr.loadPlugins();
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        mc.setLevel(new ClientLevel(), player, connection);
    }

    private static List<String> findModClasses() throws IOException {
        List<String> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path root = Path.of(entry);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    try (InputStream in = Files.newInputStream(p)) {
                        new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                    }
                    if (node.visibleAnnotations == null) continue;
                    for (AnnotationNode a : node.visibleAnnotations) {
                        if (a.desc.equals("Lnet/neoforged/fml/common/Mod;")) found.add(node.name.replace('/', '.'));
                    }
                }
            }
        }
        return found;
    }

    /** One client tick, in the order of the real client. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        mc.handleKeybinds();
        player.input.tick(mc.options.keyUp.isDown(), mc.options.keyDown.isDown(), mc.options.keyLeft.isDown(), mc.options.keyRight.isDown());
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input));
        player.yRotO = player.getYRot();
        player.yBodyRotO = player.yBodyRot;
        player.yHeadRotO = player.yHeadRot;
        player.yBodyRot = player.getYRot();
        player.yHeadRot = player.getYRot();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        boolean ss = ssr.isShoulderSurfing();
        float yaw = ss ? ssr.getYRot() : player.getYRot();
        float pitch = ss ? ssr.getXRot() : player.getXRot();
        Vec3 look = Vec3.directionFromRotation(pitch, yaw);
        Vec3 eye = player.getEyePosition();
        // The camera sits 4 blocks behind the eyes with no block collision, and front view uses
        // the same direction as back view; Minecraft pulls the camera in before blocks and turns
        // it around in front view.
        Vec3 camPos = mc.options.getCameraType() == CameraType.FIRST_PERSON ? eye : eye.subtract(look.scale(4.0));
        mc.gameRenderer.getMainCamera().setup(player, camPos, yaw, pitch);
        // The crosshair picks entities within the vanilla reach of 3 blocks from the eyes.
        Vec3 reach = eye.add(look.scale(3.0));
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, eye, reach,
                new net.minecraft.world.phys.AABB(eye, reach).inflate(1.0), e -> e != player, 9.0);
        // No blocks are traced, so without an entity hit the result is a miss at the end of the
        // reach, where Minecraft would give the block the crosshair meets.
        mc.hitResult = hit != null ? hit : new BlockHitResult(reach, true);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Everything a line can change, by name. */
    public Map<String, String> state() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("perspective", String.valueOf(mc.options.getCameraType()) + (ssr.isShoulderSurfing() ? " (shoulder surfing)" : ""));
        s.put("player", String.format("yaw=%.1f pitch=%.1f body=%.1f", player.getYRot(), player.getXRot(), player.yBodyRot));
        s.put("camera", String.format("yaw=%.1f pitch=%.1f", ssr.getYRot(), ssr.getXRot()));
        s.put("offset", String.valueOf(ssr.getOffset()));
        s.put("vanillaInput", String.valueOf(ssr.isVanillaInputForced()));
        s.put("input", String.format("forward=%.2f left=%.2f", player.input.forwardImpulse, player.input.leftImpulse));
        s.put("main hand", String.valueOf(player.getMainHandItem()));
        s.put("using", String.valueOf(player.getUseItem()));
        s.put("screen", mc.screen == null ? "none" : mc.screen.getTitle().getString());
        if (mc.screen instanceof ConfigurationScreen screen) s.put("config", String.join("; ", screen.lines()));
        return s;
    }

    /** Runs one line of the example session and returns the lines it printed. */
    public List<String> run(String line) throws Exception {
        List<String> out = new ArrayList<>();
        int chat = player.chat.size();
        int sent = connection.sent.size();
        Map<String, String> before = state();
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "hold", "offhand" -> {
                ItemStack stack = w[1].equals("empty") ? ItemStack.EMPTY
                        : new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(w[1])), "unknown item " + w[1]));
                List<String> flags = List.of(w);
                // Components here hold plain numbers, 1 for charged projectiles and 4 for food,
                // where Minecraft stores ChargedProjectiles and FoodProperties values.
                if (flags.contains("charged")) stack.set(DataComponents.CHARGED_PROJECTILES, 1);
                if (flags.contains("loaded")) stack.set(GunItem.LOADED, true);
                if (flags.contains("food")) stack.set(DataComponents.FOOD, 4);
                player.setItemInHand(w[0].equals("hold") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, stack);
            }
            case "key" -> {
                InputConstants.Key key = InputConstants.getKey(w[1]);
                boolean down = !w[2].equals("up");
                if (down) KeyMapping.click(key);
                KeyMapping.set(key, down && !w[2].equals("tap"));
            }
            case "perspective" -> {
                switch (w[1]) {
                    case "first" -> mc.options.setCameraType(CameraType.FIRST_PERSON);
                    case "back" -> mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                    case "front" -> mc.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
                    case "sable" -> mc.options.setCameraType(SableCameraTypes.SUB_LEVEL_VIEW);
                    default -> mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
                }
                ssr.shoulderSurfing = w[1].equals("shoulder");
            }
            case "look" -> ssr.turnCamera(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            case "sprint" -> player.setSprinting(w[1].equals("on"));
            case "target" -> {
                Mob mob = new Mob();
                mob.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                mc.level.addEntity(mob);
            }
            case "ssr" -> {
                switch (w[1]) {
                    case "decoupled" -> ssr.decoupled = w[2].equals("on");
                    case "freelook" -> ssr.freeLooking = w[2].equals("on");
                    case "fov" -> {
                        ssr.fovOverrideEnabled = !w[2].equals("off");
                        if (ssr.fovOverrideEnabled) ssr.fovOverride = Float.parseFloat(w[2]);
                    }
                    default -> throw new IllegalArgumentException("ssr decoupled|freelook|fov");
                }
            }
            case "mod" -> {
                boolean on = w.length < 3 || w[2].equals("on");
                switch (w[1]) {
                    case "cinematic" -> Scene.playing = on;
                    case "punchy" -> {
                        if (on) ShoulderCameraController.activate(); else ShoulderCameraController.onVanillaPerspectiveChange();
                    }
                    case "sable" -> {
                        if (on) Sable.HELPER.seated.put(player, "ship"); else Sable.HELPER.seated.remove(player);
                    }
                    case "ragdoll" -> RagdollCameraHelper.setRagdoll(on);
                    case "lockon" -> ClientEngine.getInstance().lockOn = on;
                    case "aircraft" -> {
                        CameraMixin.zoom = 0.0;
                        new CameraMixin().ia$setup(mc.level, player, true, false, 0.5F, null);
                        out.add("aircraft zoom " + CameraMixin.zoom);
                    }
                    default -> throw new IllegalArgumentException("unknown mod " + w[1]);
                }
            }
            case "fire" -> {
                switch (w[1]) {
                    case "artifice" -> InputHandler.tryFire(new InputHandler.GunProfile("rifle"), player);
                    case "confluence" -> ShootPacketC2S.sendToServer();
                    case "jeg" -> NetworkHandler.sendShoot(InteractionHand.MAIN_HAND);
                    default -> throw new IllegalArgumentException("fire artifice|confluence|jeg");
                }
            }
            case "use" -> mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
            case "fov" -> {
                if (w.length > 2) mc.gameRenderer.setFovModifier(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                out.add(String.format("fov %.2f", mc.gameRenderer.getFov(mc.gameRenderer.getMainCamera(), 0.5F, true)));
            }
            case "config" -> {
                ModContainer c = mods.get("bradatia");
                mc.setScreen(w.length > 1 && w[1].equals("close") ? null
                        : c.getExtensionPoint(IConfigScreenFactory.class).createScreen(c, mc.screen));
            }
            case "suggest" -> {
                for (Suggestion s : dispatcher.getCompletionSuggestions(line.stripLeading().substring(8).replaceFirst("^/", ""), new CommandSourceStack()).join().getList()) {
                    out.add("suggest " + s.getText() + (s.getTooltip() == null ? "" : "  (" + s.getTooltip().getString() + ")"));
                }
            }
            case "state" -> before.clear();
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("unknown line: " + line);
                try {
                    dispatcher.execute(line.trim().substring(1), new CommandSourceStack());
                } catch (CommandSyntaxException e) {
                    player.displayClientMessage(Component.literal(e.getMessage()), false);
                }
            }
        }
        for (String c : player.chat.subList(chat, player.chat.size())) out.add("chat: " + c);
        for (Object p : connection.sent.subList(sent, connection.sent.size())) out.add("packet: " + p);
        state().forEach((k, v) -> {
            if (!v.equals(before.get(k))) out.add(k + ": " + v);
        });
        return out;
    }
}
