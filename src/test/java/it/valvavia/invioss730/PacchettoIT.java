/*
 * Tests the packaged target/invioss730.jar, not the compiled classes. One test copies it into a
 * folder whose name has a space, runs it with java -jar and waits for it to create doc. The other
 * loads the jar in its own class loader, builds the three web-service clients, points the
 * error-detail port at a local ServiziSpese server and checks a negative outcome. chiama uses
 * reflection because classes from that loader cannot be named in the test code.
 */
package it.valvavia.invioss730;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import stubs.ServiziSpese;

/** The built jar, as java -jar runs it: from a folder with spaces, and its web-service clients with the stand-in. */
class PacchettoIT {

	/**
	 * Invokes the first public method with that name and argument count; parameter types are not
	 * compared, so overloads with the same arity would be ambiguous.
	 */
	static Object chiama(Object oggetto, String metodo, Object... argomenti) throws Exception {
		for (Method m : oggetto.getClass().getMethods()) {
			if (m.getName().equals(metodo) && m.getParameterCount() == argomenti.length) {
				return m.invoke(oggetto, argomenti);
			}
		}
		throw new NoSuchMethodException(metodo);
	}

	@Test
	void avvioDaUnaCartellaConSpazi() throws Exception {
		Path cartella = Path.of("target", "con spazi");
		Files.createDirectories(cartella.resolve("dati"));
		Files.copy(Path.of("target/invioss730.jar"), cartella.resolve("invioss730.jar"), StandardCopyOption.REPLACE_EXISTING);
		Files.writeString(cartella.resolve("dati/config.json"), "{}");
		Process java = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-DstringaConnessione=jdbc:mysql://localhost/daticomuni", "-jar", cartella.resolve("invioss730.jar").toString()).inheritIO().start();
		try {
			// Polls up to 300 times at 100 ms, about 30 seconds, for the jar to create doc.
			for (int i = 0; i < 300 && !Files.isDirectory(cartella.resolve("doc")); i++) {
				Thread.sleep(100);
			}
			assertTrue(Files.isDirectory(cartella.resolve("doc")));
			// No folder with %20 in its name may appear, so the space was kept literally in the
			// path.
			assertFalse(Files.exists(Path.of("target", "con%20spazi")));
		} finally {
			java.destroy();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void iClientDelJarChiamanoIServizi() throws Exception {
		int porta;
		// Port 0 lets the system pick a free port; the socket is closed before the server takes
		// that port.
		try (ServerSocket s = new ServerSocket(0)) {
			porta = s.getLocalPort();
		}
		System.setProperty("urlServizi", "http://localhost:" + porta);
		ServiziSpese.avvia(porta, "stubs/SanitelCF.key");
		// The parent is the platform loader, so App and the clients come from the jar and not from
		// the test classpath.
		try (URLClassLoader jar = new URLClassLoader(new URL[] { new File("target/invioss730.jar").toURI().toURL() },
				ClassLoader.getPlatformClassLoader())) {
			Thread.currentThread().setContextClassLoader(jar);
			jar.loadClass(App.class.getName()).getField("cartellaCorrente").set(null, new File("target").getAbsolutePath());
			String[][] servizi = { { "it.zallavo.sanita.inviotelematicoss730p.ejb.InvioTelematicoSpeseSanitarie730PService", "getInvioTelematicoSS730PMtomPort" },
					{ "it.talvalix.sanita.p730.ricevutapdf.RicevutePdf", "getRicevutaPdf730Port" },
					{ "it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori730Service", "getDettaglioErrori730Port" } };
			Object porto = null;
			for (String[] s : servizi) {
				// All three clients are built, and porto keeps the last one, the
				// DettaglioErrori730 port.
				porto = chiama(jar.loadClass(s[0]).getConstructor().newInstance(), s[1]);
			}
			// The address comes from the jar's own TesseraSanitaria and is set as the port's
			// endpoint.
			String url = (String) jar.loadClass(TesseraSanitaria.class.getName()).getField("urlErroriEntratel").get(null);
			((Map<String, Object>) chiama(porto, "getRequestContext")).put("javax.xml.ws.service.endpoint.address", url);
			Object richiesta = jar.loadClass("it.talvalix.sanita.p730.dettaglioerrori.DatiInput").getConstructor().newInstance();
			chiama(richiesta, "setPinCode", "1234567890");
			chiama(richiesta, "setProtocollo", "77");
			// Protocol 77 must come back as a negative outcome, and the first entry is checked.
			Object negativi = chiama(chiama(porto, "dettaglioErrori", richiesta), "getEsitiNegativi");
			Object negativo = ((List<?>) chiama(negativi, "getDettaglioEsitoNegativo")).get(0);
			assertEquals("Protocollo 77 inesistente", chiama(negativo, "getDescrizione"));
		}
	}
}
