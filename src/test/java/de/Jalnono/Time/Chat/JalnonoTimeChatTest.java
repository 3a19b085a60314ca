/* Drives the plug-in through the stand-in console server with the lines a person would type. */
package de.Jalnono.Time.Chat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.locks.LockSupport;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;

class JalnonoTimeChatTest {
	/**
	 * P prefixes every plug-in message, NEXT comes before the deadline, and T starts each rank
	 * permission.
	 */
	static final String P = "§7[§2MinoriaTimeChat§7]", NEXT = " §eDeine nächste Nachricht kannst du §c§l", T = "JalnonoTimeChat.time.";
	/**
	 * W ends in a comma because join lines split permissions at commas; in JOIN bob joins with
	 * none.
	 */
	static final String W = "JalnonoTimeChat.write,", JOIN = "join anna " + W + T + "player\njoin bob\n", OFF = "[JalnonoTimeChat] erfolgreich deaktiviert!\n";
	/**
	 * After the typed lines, reading blocks 2.5 s and then ends the input, so the once-a-second
	 * cleanup runs at least twice before the server stops.
	 */
	static final InputStream PAUSE = new InputStream() {
		public int read() {
			LockSupport.parkNanos(2_500_000_000L);
			return -1;
		}
	};
	File config = new File("plugins/JalnonoTimeChat/config.yml"), players = new File("plugins/JalnonoTimeChat/Player.yml");

	@BeforeEach
	void emptyPluginsFolder() {
		// Stored deadlines and edited settings carry over only between runs within one test.
		config.delete();
		players.delete();
	}

	/** Runs the server on the lines and 2.5 s more; returns what it printed. */
	String server(String lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Players print what they receive to System.out, and UTF-8 keeps § and ä intact.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		ConsoleServer.run(new SequenceInputStream(new ByteArrayInputStream(lines.getBytes("UTF-8")), PAUSE));
		System.setOut(console);
		return printed.toString("UTF-8");
	}

	FileConfiguration stored() {
		return YamlConfiguration.loadConfiguration(players);
	}

	String uuid(String name) {
		// Made from the name alone, so it matches the UUID that keys that player's entry in
		// Player.yml.
		return new Player(name).getUniqueId().toString();
	}

	String deadline(String name) {
		// The deadline is stored as epoch milliseconds; formatted to the minute, it gives the text
		// the reminder shows.
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(stored().getLong("Player." + uuid(name)));
	}

	@Test
	void enablingWritesDefaultsKeepsEditsAndDisablingSaysSo() throws Exception {
		assertEquals(OFF, server("stop\n"));
		assertTrue(players.exists());
		// The next run must show &1 as §1 and save the Time defaults after the kept prefix.
		Files.writeString(config.toPath(), "prefix: '&1Chat'\n");
		assertTrue(server(JOIN + "bob /mtc hi\n").contains("[bob] §1Chat §cDazu hast du keine Rechte!\n"));
		assertTrue(Files.readString(config.toPath()).contains("prefix: '&1Chat'\nTime:\n  player: 60\n  VIP: 30\n  VIP+: 15\n"));
	}

	@Test
	void writingBroadcastsToAllAndStoresDeadline() throws Exception {
		// Upper-case MTC works since commands are looked up in lower case; each word is followed
		// by a space, so the text ends with one.
		String out = server(JOIN + "anna /MTC hello world\n"), line = P + "anna§e: §c§lhello world \n";
		assertEquals("[anna] " + line + "[bob] " + line + "[anna] " + P + NEXT + deadline("anna") + " §eschreiben!\n" + OFF, out);
		assertEquals(List.of(uuid("anna")), stored().getStringList("Players"));
	}

	@Test
	void writingAgainBeforeDeadlineIsRefused() throws Exception {
		server(JOIN + "anna /mtc one\n");
		// Anna's deadline from the first run still holds, so the alias gets only the reminder.
		assertEquals("[anna] " + P + NEXT + deadline("anna") + " §eschreiben!\n" + OFF, server(JOIN + "anna /JalnonoTimeChat two\n"));
	}

	@Test
	void withoutPermissionNothingIsBroadcast() throws Exception {
		assertEquals("[bob] " + P + " §cDazu hast du keine Rechte!\n" + OFF, server(JOIN + "bob /mtc hi\nconsole /mtc hi\n"));
	}

	@Test
	void waitFollowsFirstRankHeld() throws Exception {
		long before = System.currentTimeMillis();
		// vip+ matches VIP+ regardless of case; e holds no rank at all.
		server("join b " + W + T + "vip+," + T + "VIP\njoin c " + W + T + "VIP," + T + "player\njoin d " + W + T + "player\njoin e " + W
				+ "\nb /mtc x\nc /mtc x\nd /mtc x\ne /mtc x\n");
		for (int i = 0; i < 4; i++) {
			// The waits are 15, 30, 60 and 120 min; for b, deadline minus 900000 ms must fall
			// within the run.
			long start = stored().getLong("Player." + uuid("bcde".substring(i, i + 1))) - new int[] {15, 30, 60, 120}[i] * 60000L;
			assertTrue(start >= before && start <= System.currentTimeMillis());
		}
	}

	@Test
	void expiredWaitIsClearedAndOnlyOnlinePlayersAreTold() throws Exception {
		// This rank's wait has passed by the next cleanup, which tells anna she may write again.
		String join = "join anna " + W + T + "keine begrenzung\n";
		String out = server(join + "join eve " + W + T + "keine begrenzung\nanna /mtc one\neve /mtc x\nquit eve\n");
		assertTrue(out.endsWith("[anna] " + P + " §eDu kannst wieder in den Chat mit §c§l/MTC §eschreiben!\n" + OFF));
		// eve quit before the cleanup, so she is not told; UUIDs and block-style list items both
		// contain '-', so no '-' means nothing is left stored.
		assertFalse(out.contains("[eve] " + P + " §eDu") || Files.readString(players.toPath()).contains("-"));
		assertTrue(server(join + "anna /mtc two\n").contains("§c§ltwo"));
	}

	@Test
	void commandWithoutWordsDoesNothing() throws Exception {
		assertEquals(OFF, server(JOIN + "anna /JalnonoTimeChat\n"));
		assertEquals(List.of(), stored().getStringList("Players"));
	}
}
