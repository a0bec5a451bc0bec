package phone;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start command: starts the backend stand-in on this machine, boots the app as a phone does
 * (MyApplication, then the LAUNCHER activity) and runs the commands read from the file named by
 * the system property "commands", or from standard input, printing the screen after each:
 * tap &lt;id&gt;, type &lt;id&gt; &lt;text&gt;, back, wait &lt;ms&gt;, screen, shot &lt;file.png&gt;.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(Start.class, "session")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        BackendServer.startForApp();
        Phone phone = new Phone();
        phone.boot();
        System.out.print(phone.screen());
        String file = System.getProperty("commands");
        try (BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in, "UTF-8") : new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (!phone.command(line)) {
                        System.out.println("unknown command: " + line);
                    }
                } catch (RuntimeException e) {
                    System.out.println("failed: " + e);
                }
                System.out.print(phone.screen());
            }
        }
    }
}
