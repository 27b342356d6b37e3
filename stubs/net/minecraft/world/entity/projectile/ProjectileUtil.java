/*
 * Stand-in for the Minecraft class of the same name (host program), not the real class:
 * only the members the mod and the stand-in host use, with plain behaviour.
 */
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /** The nearest entity in the box that the segment from..to passes through, within maxDistSq. */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box,
            Predicate<Entity> filter, double maxDistSq) {
        ClientLevel level = Minecraft.getInstance().level;
        EntityHitResult best = null;
        double bestSq = maxDistSq;
        for (Entity e : level.entitiesForRendering()) {
            if (!filter.test(e) || !e.getBoundingBox().intersects(box)) continue;
            Optional<Vec3> hit = e.getBoundingBox().clip(from, to);
            if (hit.isEmpty()) continue;
            double sq = Math.pow(from.distanceTo(hit.get()), 2);
            if (sq < bestSq) {
                bestSq = sq;
                best = new EntityHitResult(e, hit.get());
            }
        }
        return best;
    }
}
