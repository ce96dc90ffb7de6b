package NormeDex;

import static org.junit.Assert.assertEquals;

import NormeDex.main.NormeDex_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.CraftServer;
import org.junit.Before;
import org.junit.Test;

/** Each job through the host as it loads the plug-in, with the sample guns. */
public class JobsTest {
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private CraftServer server;

	@Before
	public void start() throws Exception {
		NormeDex_2.useAmmo = true;
		server = new CraftServer(new File("stubs/server"), new PrintStream(out, true));
		type("join Steve");
	}

	/** Types the lines; returns what the host printed meanwhile. */
	private String type(String... lines) {
		out.reset();
		for (String line : lines)
			server.type(line);
		return out.toString();
	}

	@Test
	public void enableReadsTheGunFiles() {
		assertEquals("[console] Burst Rifle\n[console] Shotgun\n[console] Showing 2 guns\n", type("/pew list"));
	}
}
