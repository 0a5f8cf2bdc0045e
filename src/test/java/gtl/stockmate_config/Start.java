package gtl.stockmate_config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on these machines (README): main as the launcher starts it, with the storage
 * permission granted, a few seconds of its own time, a screenshot and the texts on the screen.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Host.newProcess();
		Host.grantStorage();
		main m = Host.startMain();
		Host.run(Long.getLong("seconds", 12) * 1000);
		Host.screenshot(m, "target/main-screen.png");
		System.out.println("Screenshot: target/main-screen.png");
		for (String t : Host.texts(m.getWindow().getDecorView(), new java.util.ArrayList<String>()))
			System.out.println("Screen: " + t);
	}
}
