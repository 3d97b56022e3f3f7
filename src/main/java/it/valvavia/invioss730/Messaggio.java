/*
 * Shows a modal information dialog and records each message it shows in a log file. The static
 * scrivi opens logfile.txt in App.cartellaDoc on its first call, writes a timestamp, and stores
 * the stream in the shared App.logFileError. Each later call appends a separator byte and the
 * message, then flushes. All I/O exceptions are swallowed. The constructor disposes at once for
 * empty text, without logging or showing anything. Otherwise it logs the text, builds the
 * components, sizes and centres the window and shows it. Because the dialog is application-modal,
 * setVisible blocks until OK, Esc or the close box disposes it.
 */
package it.valvavia.invioss730;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Finestrella di messaggio in Javadialg
 */
public class Messaggio  extends JDialog
{
	private static final long serialVersionUID = 1L;
	
	private JPanel dialogPane;
	private JPanel contentPanel;
	private JLabel label1;
	private JLabel label2;
	private JPanel buttonBar;
	private JButton okButton;
	
	/**
	 * Scrivi una riga in LogFile
	 * @param testoMessaggio,  messaggio da registrare
	 */
	public static void scrivi(String testoMessaggio)
	{	if(App.logFileError==null) //inizializza scrittura logfile
			{try
				{
				// FileOutputStream without the append flag truncates, so the first message of each
				// run replaces the previous log.
				App.logFileError= new FileOutputStream(String.format("%s/logfile.txt",App.cartellaDoc));
				App.logFileError.write(new GregorianCalendar().getTime().toString().getBytes());
				} //fine try
			catch (Exception e) {}
			} 
		// If opening failed, the stream is still null, so write throws here and the message is
		// silently lost. The open is retried on the next call.
		try
			{byte[] msg=testoMessaggio.getBytes();
			// Byte 13 separates entries, so each message starts after a carriage return.
			App.logFileError.write(13);
			App.logFileError.write(msg);
			// Flushing after every message keeps the file current even though the stream is never
			// closed here.
			App.logFileError.flush();
			} //fine try
		catch (Exception e) {}
	}
	
	/** Finestra con messaggio di errore
	 * @param testoMessaggio messaggio testuale da mostrare
	 * @param larg larghezza della finestra questione di estetica
	 * @param alt altezza finestra
	 */
	public Messaggio(String testoMessaggio,int larg,int alt)
	{
		// se non c'è messaggio ne rimpiattinio...
        if(testoMessaggio.length()==0) {dispose(); return;}
        // registra messaggio nel logfile
        scrivi(testoMessaggio);
		initComponents();
		// Wrapping the text in HTML lets the JLabel wrap long messages and style them blue, italic
		// and 14px.
		String messaggio =String.format("<html>\n<body style='color:#0000ff; font-size: 14px; font-style: italic'> \n<blockquote> \n%s</blockquote> \n</body> \n</html>",testoMessaggio);
		label1.setText(messaggio);
		Dimension dimensioni= new Dimension(larg,alt);
		// Min, max and preferred are all set to larg×alt to pin the window at that size.
		this.setMinimumSize(dimensioni);
		this.setMaximumSize(dimensioni);
		this.setPreferredSize(dimensioni);
		Toolkit toolkit= Toolkit.getDefaultToolkit(); //ottiene le dimensioni del display
		// Centres the dialog on the screen, overriding setLocationRelativeTo from initComponents.
		// For example, a 1920×1080 screen and 400×200 gives x=760, y=440.
		this.setBounds((toolkit.getScreenSize().width-dimensioni.width)/2, (toolkit.getScreenSize().height-dimensioni.height)/2, dimensioni.width, dimensioni.height); //setta e centra la finestra
		setIconImage(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/TS_Logo_30.png")).getImage());
		setVisible(true);
	}

	/**
	 * chiude il messaggio premendo ESC
	 * @param e premuto ESC
	 */
	private void thisKeyPressed(KeyEvent e)
	{	if(e.getKeyCode()==KeyEvent.VK_ESCAPE) dispose();
	}
	
	/**
	 * @param e chiusura finestra cliccando sul tasto
	 */
	private void okButtonActionPerformed(ActionEvent e)
	{	dispose();
	}

	/**
	 * Inizializza gli oggetti grafici
	 */
	private void initComponents()
	{	
		dialogPane = new JPanel();
		contentPanel = new JPanel();
		label1 = new JLabel();
		label2 = new JLabel();
		buttonBar = new JPanel();
		okButton = new JButton();

		setAlwaysOnTop(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Informazioni");
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		// The listener is on the OK button, so Esc closes the dialog only while that button has
		// keyboard focus.
		okButton.addKeyListener(new KeyAdapter()
			{
			@Override
			public void keyPressed(KeyEvent e) {thisKeyPressed(e);}
			});
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		dialogPane.setBorder(new EmptyBorder(12, 12, 12, 12));
		dialogPane.setLayout(new BorderLayout());
		// Column 0 (label1) absorbs all extra width with weight 1.0, and column 1 keeps at least
		// 20px for the icon.
		contentPanel.setLayout(new GridBagLayout());
		((GridBagLayout)contentPanel.getLayout()).columnWidths = new int[] {0, 20, 0};
		((GridBagLayout)contentPanel.getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)contentPanel.getLayout()).columnWeights = new double[] {1.0, 0.0, 1.0E-4};
		((GridBagLayout)contentPanel.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
		contentPanel.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
		label2.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/esclamativo.png")));
		contentPanel.add(label2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		dialogPane.add(contentPanel, BorderLayout.CENTER);
		buttonBar.setBorder(new EmptyBorder(12, 0, 0, 0));
		buttonBar.setLayout(new GridBagLayout());
		((GridBagLayout)buttonBar.getLayout()).columnWidths = new int[] {0, 80};
		((GridBagLayout)buttonBar.getLayout()).columnWeights = new double[] {1.0, 0};
		okButton.setText("OK");
		okButton.addActionListener(e -> okButtonActionPerformed(e));
		buttonBar.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		dialogPane.add(buttonBar, BorderLayout.SOUTH);
		contentPane.add(dialogPane, BorderLayout.CENTER);
		// The packed size is later replaced by the fixed bounds the constructor sets.
		pack();
		setLocationRelativeTo(getOwner());
	}
}
