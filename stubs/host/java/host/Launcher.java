// Stand-in for the device that hosts the app: starts the backend stand-in, then runs the app's
// launcher activity under Robolectric (see LauncherScreen) and prints what the screen shows.
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import stubserver.StubServer;

public class Launcher {

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = StubServer.start(port);
        System.setProperty("carbehalf.server", "http://127.0.0.1:" + server.port());
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port());
        Result result = new JUnitCore().run(LauncherScreen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
