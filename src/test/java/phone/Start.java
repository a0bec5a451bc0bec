package phone;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The start command: starts the backend stand-in on this machine, or uses the one running at the
 * URL of the system property "backend", boots the app as a phone does (MyApplication, then the
 * LAUNCHER activity) and runs the commands read from the file named by the system property
 * "commands", or from standard input, printing the screen after each (the commands are those of
 * {@link Phone#command}). The text messages that the backend's SMS gateway sends reach the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(Start.class, "session"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int messagesRead;

    @Test
    public void session() throws Exception {
        String backend = System.getProperty("backend", "");
        if (backend.isEmpty()) {
            BackendServer.startForApp();
        } else {
            BackendServer.pointAppAt(backend.endsWith("/") ? backend : backend + "/");
        }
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
                    receiveSms(phone);
                    if (!phone.command(line)) {
                        System.out.println("unknown command: " + line);
                    }
                } catch (RuntimeException e) {
                    System.out.println("failed: " + e);
                }
                receiveSms(phone);
                System.out.print(phone.screen());
            }
        }
    }

    /** The SMS gateway's new messages (all numbers) reach this phone. */
    private void receiveSms(Phone phone) throws java.io.IOException {
        try (InputStreamReader in = new InputStreamReader(
                new URL(app.util.AppConstants.apiBaseUrl + "sms?from=" + messagesRead).openStream(), "UTF-8")) {
            for (JsonElement message : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonArray pair = message.getAsJsonArray();
                phone.receiveSms("to " + pair.get(0).getAsString() + ": " + pair.get(1).getAsString());
                messagesRead++;
            }
        }
    }
}
