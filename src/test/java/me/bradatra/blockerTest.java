/*
 * Runs the compiled plugin in target/classes through the Bukkit stub, using a fresh temporary
 * plugins folder for each test. Each run enables the plugin and feeds it typed command lines. It
 * returns the printed output: any player messages, each followed by the runs or cancelled line for
 * its command.
 */
package me.bradatra;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class blockerTest {
	static final String MESSAGE = "You are not allowed to use this command.";
	static final String[] COMMANDS = {"/pl", "/?", "/help", "/op", "/say", "/deop", "/minecraft:me", "/bukkit:pl", "/plugins"};

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Bukkit().run(new File("target/classes"), plugins.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out));
		return out.toString();
	}

	@Test
	public void enableWritesEveryKey() throws Exception {
		// With no input lines, run only enables the plugin, so the config file checked next must
		// come from enabling alone.
		run();
		Map<String, Object> config = new Yaml().load(new FileReader(new File(plugins.getRoot(), "blocker/config.yml")));
		for (String command : COMMANDS) {
			assertEquals(true, config.get("Block " + command));
		}
		assertEquals(MESSAGE, config.get("message"));
	}

	@Test
	public void blocksListedCommandsInAnyCase() throws Exception {
		for (String command : COMMANDS) {
			String line = command.toUpperCase() + " x";
			// Take "/op": the line is "/OP x", which must be cancelled after the message, while
			// "/me hi" and "/spawn" run.
			assertTrue(run(line, "/me hi", "/spawn").endsWith(MESSAGE + "\ncancelled: " + line + "\nruns: /me hi\nruns: /spawn\n"));
		}
	}

	@Test
	public void adminFalseLetsThatCommandRun() throws Exception {
		plugins.newFolder("blocker");
		// An existing file overrides the jar defaults: /op is allowed and the message becomes
		// "No.", while the /say key this file leaves out still blocks.
		Files.write(plugins.newFile("blocker/config.yml").toPath(), "Block /op: false\nmessage: No.\n".getBytes());
		assertEquals("runs: /op bob\nNo.\ncancelled: /say hi\n", run("/op bob", "/say hi"));
	}
}
