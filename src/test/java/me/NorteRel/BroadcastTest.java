/*
 * Enables the Broadcast plug-in in a StandInServer that prints into memory, then ticks the server
 * by hand and checks what it printed. Each test first rewrites the messages file and resets the
 * plug-in's static fields. The ticks helper drains the captured text, so each assertion sees only
 * the output of its own ticks.
 */
package me.NorteRel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/** Drives the plug-in through the stand-in server, run in target/ as surefire's working directory. */
public class BroadcastTest {
	private static final Path MESSAGES = Paths.get("plugins/Broadcast/messages.txt");
	/**
	 * The ticks between broadcasts; the tests expect runs at ticks 0, PERIOD, 2*PERIOD and so on.
	 */
	private static final long PERIOD = Broadcast.interval * 600L;
	private static final String FIRST = "[Broadcast] \u00a7aFirst \u00a7lline\n";
	private static final String SECOND = "[Broadcast] \u00a7bSecond\n";
	private static final String SERVER = "[Player] \u00a7aServer\u00a77> \u00a7c";
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final StandInServer server = new StandInServer(new PrintStream(bytes, true, StandardCharsets.UTF_8));

	@Before
	public void enable() throws Exception {
		// These fields are static and outlive each test's fresh server, so they are reset before
		// enabling.
		Broadcast.currentLine = 0;
		Broadcast.running = 1;
		Files.createDirectories(MESSAGES.getParent());
		Files.write(MESSAGES, List.of("&aFirst &lline", "&bSecond"));
		server.enable(getClass().getClassLoader());
	}

	/** Advances the server by count ticks and returns what it printed since the last call. */
	private String ticks(long count) {
		for (long i = 0; i < count; i++) {
			server.tick();
		}
		String printed = bytes.toString(StandardCharsets.UTF_8);
		bytes.reset();
		return printed;
	}

	@Test
	public void broadcastsEachLineInTurnWithItsColours() {
		// Tick 0 prints line one, ticks 1 to PERIOD-1 print nothing, tick PERIOD prints line two,
		// and tick 2*PERIOD wraps back to line one.
		assertEquals(FIRST, ticks(1));
		assertEquals("", ticks(PERIOD - 1));
		assertEquals(SECOND, ticks(1));
		assertEquals(FIRST, ticks(PERIOD));
	}

	@Test
	public void aMissingOrEmptyFileSkipsOnlyThatRun() throws Exception {
		Files.delete(MESSAGES);
		assertEquals("", ticks(1));
		Files.write(MESSAGES, List.of());
		assertEquals("", ticks(PERIOD));
		Files.write(MESSAGES, List.of("&aFirst &lline"));
		// The run at PERIOD finds the file empty and prints nothing; the run at 2*PERIOD reads the
		// rewritten file.
		assertEquals(FIRST, ticks(PERIOD));
	}

	@Test
	public void bstopStopsTheBroadcasts() {
		ticks(1);
		// dispatch strips a leading slash, so "/bstop" and "bstop" reach the same command.
		server.dispatch("/bstop");
		assertEquals(SERVER + "Broadcasts have been turned off!\n", ticks(3 * PERIOD));
		server.dispatch("bstop");
		assertEquals(SERVER + "Broadcasts are not running!\n", ticks(0));
	}

	@Test
	public void bstartStartsOneTaskAgain() {
		ticks(1);
		server.dispatch("bstop");
		ticks(0);
		server.dispatch("/bstart");
		assertEquals(SERVER + "Broadcasts are now running\n" + SECOND, ticks(1));
		server.dispatch("bstart");
		// A single FIRST over a whole period shows that the second bstart added no task.
		assertEquals(SERVER + "Broadcasts are already running!\n" + FIRST, ticks(PERIOD));
		server.dispatch("bstop");
		assertEquals(SERVER + "Broadcasts have been turned off!\n", ticks(PERIOD));
	}

	@Test
	public void theConsoleCanStopAndStartToo() {
		StringBuilder console = new StringBuilder();
		ticks(1);
		new Broadcast().onCommand(console::append, null, "bstop", new String[0]);
		assertEquals("", ticks(PERIOD));
		new Broadcast().onCommand(console::append, null, "bstart", new String[0]);
		assertEquals(SECOND, ticks(1));
		// Drops the nine-character "[Player] " prefix; the console's messages are appended with no
		// newlines between them.
		String said = SERVER.substring(9) + "Broadcasts ";
		assertEquals(said + "have been turned off!" + said + "are now running", console.toString());
	}
}
