package it.valvavia.invioss730;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as App.main does, beside the classes (target/classes, with
 * dati/ and doc/), on the local MariaDB, and drives its window, dialogs and file chooser.
 */
public class Programma {
	static final Path cartella = Paths.get("target/classes");
	static final Path dati = cartella.resolve("dati");
	static final Path doc = cartella.resolve("doc");
	/** Where the stand-in opener (src/test/bin/xdg-open) writes what the program opens. */
	static final Path aperti = Paths.get(System.getenv().getOrDefault("APERTI", "target/aperti.txt"));
	/** Exit codes the program asked for; the exit itself is refused so that the tests go on. */
	static final List<Integer> uscite = new ArrayList<>();

	static {
		System.setProperty("stringaConnessione", System.getProperty("stringaConnessione", "jdbc:mysql://localhost/daticomuni"));
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				String pila = java.util.Arrays.toString(Thread.currentThread().getStackTrace());
				if (pila.contains("java.lang.Runtime.exit") && pila.contains(TesseraSanitaria.class.getName())) {
					uscite.add(status);
					throw new SecurityException("exit " + status);
				}
			}
		});
	}

	/** Prepares dati/ (config.json with cfMedico, or none) and starts the program. */
	static TesseraSanitaria avvia(String cfMedico) throws Exception {
		Files.createDirectories(dati);
		for (File f : new File("dati").listFiles()) {
			Files.copy(f.toPath(), dati.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.copy(Paths.get("stubs/SanitelCF.cer"), dati.resolve("SanitelCF.cer"), StandardCopyOption.REPLACE_EXISTING);
		if (cfMedico == null) {
			Files.delete(dati.resolve("config.json"));
		} else {
			Files.writeString(dati.resolve("config.json"), "{\"accesso\": \"\", \"cfMedico\": \"" + cfMedico + "\"}");
		}
		Files.deleteIfExists(aperti);
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
		App.main(new String[0]);
		for (Window w : Window.getWindows()) {
			if (w instanceof TesseraSanitaria && w.isShowing()) {
				return (TesseraSanitaria) w;
			}
		}
		return null;
	}

	/** A subject row as the setup would hold it; codice is left empty (no licence key). */
	static void soggetto(String cf, String utente, String pinCode, String pIva, int tipo, String sede) throws Exception {
		try (Connection c = connessione()) {
			esegui(c, "DELETE FROM invioss730 WHERE cfMedico = ?", cf);
			PreparedStatement ps = c.prepareStatement("INSERT INTO invioss730 (codice, cfMedico, cfCommercialista, utente, pinCode, "
					+ "password, codiceRegione, codiceAsl, codiceSSA, pIvaAsl, percorso, protocollo, tipo) "
					+ "VALUES ('', ?, ?, ?, ?, 'segreta', '080', '201', '000123', ?, '', '', ?)");
			ps.setString(1, cf);
			ps.setString(2, sede);
			ps.setString(3, utente);
			ps.setString(4, pinCode);
			ps.setString(5, pIva);
			ps.setInt(6, tipo);
			ps.executeUpdate();
		}
	}

	static Connection connessione() throws Exception {
		return DriverManager.getConnection(System.getProperty("stringaConnessione"), "DB_USER", "DB_PASSWORD");
	}

	static void esegui(Connection c, String sql, String valore) throws Exception {
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, valore);
		ps.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(Object oggetto, String nome) throws Exception {
		Field f = TesseraSanitaria.class.getDeclaredField(nome);
		f.setAccessible(true);
		return (T) f.get(oggetto);
	}

	/** Clicks a button of the window later on the event thread, since a modal dialog may follow. */
	static void premi(TesseraSanitaria ts, String pulsante) throws Exception {
		AbstractButton b = campo(ts, pulsante);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Presses a key on a component, later on the event thread, since a modal dialog may follow. */
	static void tasto(Component c, int codice, int modificatori) {
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				modificatori, codice, KeyEvent.CHAR_UNDEFINED)));
	}

	static <T> T attendi(Supplier<T> cosa, String descrizione) throws Exception {
		for (int i = 0; i < 600; i++) {
			T t = cosa.get();
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
			Thread.sleep(50);
		}
		fail("non arrivato: " + descrizione);
		return null;
	}

	static JDialog dialogo(Class<?> tipo) throws Exception {
		return attendi(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && tipo.isInstance(w)) {
					return (JDialog) w;
				}
			}
			return null;
		}, tipo.getSimpleName());
	}

	/** The text of the next message the program shows, which is then closed. */
	static String messaggio() throws Exception {
		JDialog d = dialogo(Messaggio.class);
		String testo = testi(d);
		SwingUtilities.invokeAndWait(d::dispose);
		return testo;
	}

	private static String testi(Container c) {
		StringBuilder s = new StringBuilder();
		for (Component figlio : c.getComponents()) {
			if (figlio instanceof JLabel && ((JLabel) figlio).getText() != null) {
				s.append(((JLabel) figlio).getText());
			} else if (figlio instanceof Container) {
				s.append(testi((Container) figlio));
			}
		}
		return s.toString();
	}

	/** Picks a file in the program's file chooser. */
	static void scegli(File file) throws Exception {
		JDialog d = attendi(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && cerca((Container) w) != null) {
					return (JDialog) w;
				}
			}
			return null;
		}, "file chooser");
		JFileChooser fc = cerca(d);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
	}

	private static JFileChooser cerca(Container c) {
		for (Component figlio : c.getComponents()) {
			JFileChooser fc = figlio instanceof JFileChooser ? (JFileChooser) figlio
					: figlio instanceof Container ? cerca((Container) figlio) : null;
			if (fc != null) {
				return fc;
			}
		}
		return null;
	}

	/** What the program has opened through the desktop, one line each. */
	static String aperto(String parte) throws Exception {
		return attendi(() -> {
			try {
				return Files.exists(aperti) && Files.readString(aperti).contains(parte) ? Files.readString(aperti) : null;
			} catch (Exception e) {
				return null;
			}
		}, "aperto " + parte);
	}
}
