/*
 * Stand-in host: the example session. Reads one line at a time from standard input (see the
 * README) and prints what each line changed.
 */
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        System.out.println("started: mods " + game.mods.keySet());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line);
            try {
                for (String out : game.run(line)) System.out.println("  " + out);
            } catch (Exception e) {
                System.out.println("  error: " + e);
            }
        }
    }
}
