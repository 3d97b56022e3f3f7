/*
 * Builds a Swing form that imports expense rows from an .xlsx sheet or a tab-separated text file
 * and writes them as a precompilata XML file with encrypted tax codes. It zips that file and then
 * either previews it as HTML through an XSLT sheet or sends it to a SOAP service with MTOM.
 * Subject credentials and codes live in a MySQL table keyed by a hash of the subject's tax code:
 * visualizza loads them into the form, and salvaDati writes them back before every operation.
 * Generation runs in the LeggiScritture worker: its constructor asks for the input file and fills
 * the shared fatture list, doInBackground writes and optionally sends the file, and done reports
 * the outcome on the event thread. The receipt and error buttons query services by protocol number
 * and save the returned PDF, or a zip unpacked into a CSV, under App.cartellaDoc. Most state sits
 * in static fields shared by these steps, and a timer query every 30 seconds keeps the database
 * connection busy.
 */
package it.valvavia.invioss730;

import it.zallavo.sanita.inviotelematicoss730p.ejb.InvioTelematicoSS730PMtom;
import it.zallavo.sanita.inviotelematicoss730p.ejb.InvioTelematicoSpeseSanitarie730PService;
import it.zallavo.sanita.inviotelematicoss730p.ejb.Proprietario;
import it.zallavo.sanita.inviotelematicoss730p.ejb.RicevutaInvio;
import it.talvalix.sanita.p730.ricevutapdf.DatiInput;
import it.talvalix.sanita.p730.ricevutapdf.DatiOutput;
import it.talvalix.sanita.p730.ricevutapdf.DettaglioEsitoNegativo;
import it.talvalix.sanita.p730.ricevutapdf.EsitiNegativi;
import it.talvalix.sanita.p730.ricevutapdf.EsitiPositivi;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.CharBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;

/**
 * Progetto Tessera Sanitaria
 *
 */

public class TesseraSanitaria extends JFrame {
	
	private static final long serialVersionUID = 1L;
    /**
     * Started in the constructor and cancelled in chiudi; its task runs on the timer's own thread,
     * not on the event thread.
     */
    private static Timer verificaConnessione = new Timer ();
	/**
	 * Set by doInBackground when it names the output files, and read afterwards by done, which
	 * passes it to xml2html for the preview.
	 */
	private String nomePathXml = "";
	/**
	 * AWT list shown inside scrollPane1; the spreadsheet reader adds each tax code that fails the
	 * coherence check, and the visibility of its scroll pane is what stops LeggiScritture from
	 * generating.
	 */
	private List list1 = new List ();
	/**
	 * Holds every config.json key with its value as a string; salvaDati adds cfMedico and writes
	 * the whole map back, so buttonCarica can reload the last subject at a later start.
	 */
	private static Map<String , String> prop = new HashMap<String , String>();
	/**
	 * Single connection opened in the constructor and used by every query in the class; statement
	 * is kept for the keep-alive timer, and rs is replaced by each lookup.
	 */
	private static Connection conn = null;
	private static Statement statement = null;
	private static ResultSet rs = null;
	/**
	 * Last file chosen in the import dialog, used as the dialog's starting point; visualizza
	 * reloads it from the percorso column and apriButtonActionPerformed stores it back there.
	 */
	private static String percorso = "";
	/**
	 * The base address comes from the urlServizi system property when that property is set; each
	 * endpoint below appends a path to it, and the Entratel and ente families add their own prefix
	 * segment.
	 */
	public static final String urlServizi		= System.getProperty("urlServizi", "https://invioSS730p.sanita.zallavo.it");
	public static final String urlMtom			= urlServizi + "/InvioTelematicoSS730pMtomWeb/InvioTelematicoSS730pMtomPort";
	public static final String urlRicevuta		= urlServizi + "/Ricevute730ServiceWeb/ricevutePdf";
	public static final String urlErrori		= urlServizi + "/EsitoStatoInviiWEB/DettaglioErrori730Service";
	public static final String urlMtomEntratel 	= urlServizi + "/entrate/InvioTelematicoSS730pMtomWeb/InvioTelematicoSS730pMtomPort";
	public static final String urlRicevutaEntratel		= urlServizi + "/entrate/Ricevute730ServiceWeb/ricevutePdf";
	public static final String urlErroriEntratel		= urlServizi + "/entrate/EsitoStatoInviiWEB/DettaglioErrori730Service";
	public static final String urlMtomEnti	 	= urlServizi + "/enti/InvioTelematicoSS730pMtomWeb/InvioTelematicoSS730pMtomPort";
	public static final String urlRicevutaEnti			= urlServizi + "/enti/Ricevute730ServiceWeb/ricevutePdf";
	public static final String urlErroriEnti			= urlServizi + "/enti/EsitoStatoInviiWEB/DettaglioErrori730Service";
	/**
	 * These statics mirror the form fields: salvaDati copies the form into them, visualizza copies
	 * database values into both, and the worker and service buttons read only these copies.
	 */
	private static String cfMedico = "";
	private static String nomeFileZip = "";
	private static String pathFileZip = "";
	private static String cfCommercialista = "";
	private static String utente = "";
	private static String pinCode = "";
	private static String password = "";
	private static String sede = "";
	private static String pIvaAsl = "";
	private static String codiceRegione = "";
	private static String codiceAsl = "";
	private static String codiceSSA = "";
	/**
	 * Set by salvaDati from the two checkboxes: medico ticked gives 1, struttura ticked gives 3,
	 * neither gives 2. visualizza also loads it from the tipo column.
	 */
	private static int tipoAccesso = 0; // 1 medico - 2 entratel - 3 enti
	private static final int tipoMedico = 1;
	private static final int tipoEntratel = 2;
	private static final int tipoEnte = 3;
	private static String numeroProtocolloInvio = "";
	/**
	 * Column positions within each invoice row, the same for spreadsheet and text input: tax code,
	 * document number, document date, traced payment, opposition flag, expense type, total, VAT
	 * nature, VAT rate, payment date and payment document type.
	 */
	private static final int nCodFisc = 0;
	private static final int nNumDoc = 1;
	private static final int nDataDoc = 2;
	private static final int nTraccia = 3;
	private static final int nOpposiz = 4;
	private static final int nSpesa = 5;
	private static final int nTotale = 6;
	private static final int nNatura = 7;
	private static final int nAliquota = 8;
	private static final int nDataPag = 9;
	private static final int nTipoDocPag = 10;
	/**
	 * Number of columns read per spreadsheet row; each row vector is sized to this, so unread
	 * columns stay null until doInBackground replaces them with empty strings.
	 */
	private static final int NUMERO_MAX_COLONNE = 11;
	private String fileConfigJson;
	/**
	 * Invoice rows shared between the readers and the worker; LeggiScritture's constructor
	 * replaces it with a fresh vector before the import dialog fills it, so rows never carry over
	 * between runs.
	 */
	private static Vector<Vector<String>> fatture;

	static {
		// Loads the MySQL JDBC driver class once, when the class is initialised and before the
		// constructor calls DriverManager; on failure the driver class name is shown through the
		// static errore.
		try {
			Class.forName("com.mysql.cj.jdbc.Driver");
		} catch (Exception e) {
			errore ("com.mysql.cj.jdbc.Driver");
		}
	}

	/**
	 * Funzione avvio compressione/spedizione
	 */
	public class LeggiScritture extends SwingWorker<Void, Void>  {

		/**
		 * True when the run must call the SOAP service after building the file; doInBackground
		 * forces it to false when checkBox1 is ticked.
		 */
		private boolean generaSoap = false;
		protected JProgressBar progressBar = null;

		/**
		 * Runs on the event thread: it saves the form, asks for and reads the input file, and
		 * starts the background task only if no tax code was flagged. If the dialog is cancelled
		 * while no list is showing, fatture stays empty and the task still runs, writing a file
		 * that holds only the proprietario block.
		 */
		public LeggiScritture (boolean soap) {
			salvaDati();
			fatture = new Vector<Vector<String>>();
			apriButtonActionPerformed();
			// scrollPane1 is made visible only by the spreadsheet reader when a tax code fails
			// CodiceFiscale.isCoerente; apriButtonActionPerformed hides it before each read, so a
			// file with valid codes clears the block.
			if (scrollPane1.isVisible()){
				// controllo CF
				new Messaggio ("Attenzione: i Codici Fiscale elencati sono formalmente errati", 800, 150);
			} else {
				generaSoap = soap;
				// The progress window is given this task so it can follow setProgress; ok is still
				// true at this point, so the window is shown.
				barraAvanzamento = new BarraAvanzamento ();
				progressBar = barraAvanzamento.getProgressBar();
				barraAvanzamento.setTask (this);
				barraAvanzamento.setVisible (ok);
				// execute schedules doInBackground on a worker thread; done follows on the event
				// thread when it returns.
				execute(); // avvio del task
			}
		}

		/**
		 * Declared after the constructor, but field initialisers run before any constructor body,
		 * so these null and default values are in place before the constructor assigns the window
		 * and bar.
		 */
		protected BarraAvanzamento barraAvanzamento = null;
		/**
		 * Text shown by done; each failing step replaces it, and a successful generation replaces
		 * it with the completion text.
		 */
		protected String messaggio = "Operazione conclusa";
		/**
		 * Row count set at the start of doInBackground; it is the denominator of the percentage in
		 * statoBarra.
		 */
		protected float massimo = 0f;
		protected final int cento = 100;
		/**
		 * Next phase number, starting at 1, so the first processed row appears as phase 1.
		 */
		protected float progress = 1;
		/**
		 * Cleared by any failing step; done uses it to choose between showing the result or
		 * preview and showing the error message.
		 */
		protected boolean ok = true;

		/*
		 * Scrittura del file XML delle spese sanitarie, compressione ed eventuale invio
		 */
		@SuppressWarnings("unused")
		protected Void doInBackground() throws Exception {
			FileWriterXml doc = null;

			barraAvanzamento.setTitle("Caricamento fatture");
			massimo = fatture.size ();
			// Both output names come from the subject's tax code, so each run overwrites that
			// subject's earlier XML and zip in App.cartellaDoc.
			final String nomeFileDocumento = cfMedico;
			nomeFileZip = nomeFileDocumento+".zip";
			pathFileZip = String.format("%s/%s", App.cartellaDoc, nomeFileZip);
			final String nomeFileXml = nomeFileDocumento+".xml";
			nomePathXml = String.format("%s/%s", App.cartellaDoc, nomeFileXml);
			// If the writer cannot be created, ok turns false and every step up to and including
			// the zip is skipped.
			try { 
				doc = new FileWriterXml (nomePathXml); 
			} catch (Exception e) {
				doc = null;
				errore ("Errore nella creazione del file XML");
				messaggio = "Errore nella creazione del file XML";
				ok = false;
			}
			// Number of the last document written; consecutive rows with the same number become
			// further voceSpesa entries inside one open documentoSpesa.
			String precedente = "";
			if (ok && (doc != null)){
				doc.scrivi ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				doc.scrivi ("<precompilata xsi:noNamespaceSchemaLocation=\"730_precompilata.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
				doc.generaTag (1, "proprietario");
				doc.generaTag (2, "codiceRegione", codiceRegione);
				doc.generaTag (2, "codiceAsl", codiceAsl);
				doc.generaTag (2, "codiceSSA", codiceSSA);
				// The subject's tax code is encrypted with App.certificato before it goes into
				// cfProprietario; an empty result marks the run as failed, but the file is still
				// written and zipped.
				CifraCodiceFiscale cfc = new CifraCodiceFiscale(App.certificato, cfMedico);
				if (cfc.getCodiceFiscaleCifrato().length() == 0) {
					messaggio = "Errore nella cifratura del Codice Fiscale";
					ok = false;
				}
				doc.generaTag (2, "cfProprietario", cfc.getCodiceFiscaleCifrato());
				doc.chiudiTag (1, "proprietario"); // proprietario
				// With rows A, A, B: the first A opens documentoSpesa A with its header and one
				// voceSpesa, the second A adds only a voceSpesa, and B closes A and opens B. The
				// last document is closed after the loop. Rows are not sorted, so rows of one
				// document must be adjacent in the input.
				for (int i = 0; i < fatture.size(); i++) {
					Vector<String> fattura;
						// An exception in a row is reported and the rest of that row is skipped,
						// but tags already written for it stay in the file.
						try {
							fattura = fatture.get(i);
							// Null cells, from spreadsheet columns that were never read, become
							// empty strings so the string calls below do not fail on them.
							for (int j=0 ; j < fattura.size() ; j++){
								if(fattura.get(j) == null){
									fattura.set(j, "");
								}
							}
							final String numDocumento = fattura.get(nNumDoc);
							statoBarra (String.format("Elaborazione della fattura %s", numDocumento));
							// An empty VAT rate counts as 0, so it parses as a BigDecimal and
							// leads to the naturaIVA branch below; an empty nature likewise
							// becomes "0".
							final String aliquota = (fattura.get(nAliquota).length() == 0) ? "0" : fattura.get(nAliquota); // nullo
							final BigDecimal aliq = new BigDecimal  (aliquota);
							final String natura = (fattura.get(nNatura).length() == 0) ? "0" : fattura.get(nNatura); // nullo
							// A change of document number closes the previous documentoSpesa,
							// except on the first row, where precedente is still empty and nothing
							// is open.
							if ((precedente.length() > 0) && (precedente.compareTo(numDocumento) != 0)){
								doc.chiudiTag (1, "documentoSpesa"); // documenti
							}
							if (precedente.compareTo(numDocumento) != 0){
								// The citizen's tax code is encrypted once per document, because
								// only the document header uses it.
								CifraCodiceFiscale cfcCittadino = new CifraCodiceFiscale(App.certificato, fattura.get(nCodFisc));
								final String codiceFiscaleCifrato = cfcCittadino.getCodiceFiscaleCifrato();
								doc.generaTag (1, "documentoSpesa");
								doc.generaTag (2, "idSpesa");
								doc.generaTag (3, "pIva", pIvaAsl);
								doc.generaTag (3, "dataEmissione", fattura.get(nDataDoc));
								doc.generaTag (3, "numDocumentoFiscale");
								doc.generaTag (4, "dispositivo", "1");
								doc.generaTag (4, "numDocumento", numDocumento);
								doc.chiudiTag (3, "numDocumentoFiscale"); // numero documento
								doc.chiudiTag (2, "idSpesa"); // id spesa
								doc.generaTag (2, "dataPagamento", fattura.get(nDataPag));
								// Dates are yyyy-MM-dd strings, so string order matches date
								// order; a payment date earlier than the document date adds
								// flagPagamentoAnticipato.
								if (fattura.get(nDataPag).compareTo(fattura.get(nDataDoc)) < 0){
									doc.generaTag (2, "flagPagamentoAnticipato", "1");
								}
								// A negative total marks the document as a refund with
								// flagOperazione R, and its leading minus is removed so this row's
								// importo is written positive, for example "-30.00" becomes
								// "30.00".
								double totale = Double.parseDouble(fattura.get(nTotale));
								if (totale < 0){
									doc.generaTag (2, "flagOperazione", "R");
									String tot = fattura.get(nTotale).substring(1);
									fattura.set(nTotale, tot);
								} else {
									// Otherwise the first letter of the chosen send type is used:
									// INSERIMENTO gives I, VARIAZIONE gives V, CANCELLAZIONE gives
									// C.
									doc.generaTag (2, "flagOperazione", ((String) comboBox1.getSelectedItem()).substring(0, 1));
								}
								// The encrypted citizen code is written only when the opposition
								// flag is exactly "0"; any other value leaves cfCittadino out.
								if (fattura.get(nOpposiz).compareTo("0") == 0){
									doc.generaTag (2, "cfCittadino", codiceFiscaleCifrato);
								}
								doc.generaTag (2, "pagamentoTracciato", fattura.get(nTraccia));
								doc.generaTag (2, "tipoDocumento", fattura.get(nTipoDocPag));
								doc.generaTag (2, "flagOpposizione", fattura.get(nOpposiz));
							}
							doc.generaTag (2, "voceSpesa");
							doc.generaTag (3, "tipoSpesa", fattura.get(nSpesa));
							doc.generaTag (3, "importo", fattura.get(nTotale));
							// A rate equal to zero, such as "0" or "0.00", writes naturaIVA with
							// the nature code; a rate such as "22" writes aliquotaIVA with the
							// rate as given.
							if (aliquota == null || aliquota.length() == 0 || aliq.compareTo(BigDecimal.ZERO) == 0){
								doc.generaTag (3, "naturaIVA", natura);
							} else {
								doc.generaTag (3, "aliquotaIVA", fattura.get(nAliquota));
							}
							doc.chiudiTag (2, "voceSpesa"); // voce spesa
							precedente = numDocumento;
						} catch (Exception ex) {
							errore(ex);
						}
				} // generazione righe xml
				// Closes the last open document; when no row was written, precedente is still
				// empty and nothing is closed.
				if (precedente.length() > 0){
					doc.chiudiTag (1, "documentoSpesa"); // documenti
				}
				doc.scrivi ("</precompilata>");
				doc.close ();
				// The finished XML is packed into a zip with one entry named after the XML file;
				// that zip is the payload sent to the service.
				if (!zipFile (nomePathXml, pathFileZip)){
					messaggio = "Errore nella creazione del file ZIP";
					ok = false;
				}
			}
			// Progress is forced to 100 whatever the row count, so the bar completes even when
			// rows failed.
			setProgress (cento); // chiusura
			if (ok){
				messaggio = "Generazione del file completata";
			}
			// The "Genera senza inviare" box overrides the caller: while it is ticked, okButton
			// also only produces the file, and done shows the HTML preview.
			if (checkBox1.isSelected()){
				generaSoap = false;
			}
			if (generaSoap && ok){
				// Region, ASL and structure codes go into the owner object only for an authorised
				// structure; the owner's tax code is set unencrypted here, unlike in the XML.
				Proprietario proprietario = new Proprietario();
				if (campoVeroFalsoStruttura.isSelected()){
					proprietario.setCodiceAsl (codiceAsl);
					proprietario.setCodiceRegione(codiceRegione);
					proprietario.setCodiceSSA(codiceSSA); 
				}
				proprietario.setCfProprietario(cfMedico);
				// Gathers credentials and codes for the call; the pin is kept both as typed and in
				// encrypted form.
				OperatoreSpese ope = new OperatoreSpese();
				ope.username = utente;
				ope.codiceRegioneErogatore = codiceRegione;
				ope.codiceAslErogatore = codiceAsl;
				ope.codiceSsaErogatore= codiceSSA;
				ope.passwordWS = password;
				ope.pinCodeCT = pinCode;
				CifraCodiceFiscale cfpc = new CifraCodiceFiscale(App.certificato, pinCode);
				ope.pinCodeCrypt = cfpc.getCodiceFiscaleCifrato();
				String pinCodeInviato;
				// The access type picks endpoint and pin form: ente and medico use the default
				// MTOM endpoint with the encrypted pin, and Entratel uses its own endpoint with
				// the pin as typed. The medico case also clears sede before the call.
				if (tipoAccesso == tipoEnte) {
					ope.urlMtom = urlMtom;
					pinCodeInviato = cfpc.getCodiceFiscaleCifrato();
				} else if (tipoAccesso == tipoMedico) {
					sede = null;
					ope.urlMtom = urlMtom;
					pinCodeInviato = cfpc.getCodiceFiscaleCifrato();
				} else if (tipoAccesso == tipoEntratel) {
					ope.urlMtom = urlMtomEntratel;
					pinCodeInviato = pinCode;
				} else {
					// Any other access type ends the task without sending; done still runs and
					// shows the generation message.
					return null;
				}
				ope.setCfPropCT(cfMedico);

				try {
					RicevutaInvio ricevuta;
					// The whole zip is read into memory and becomes the MTOM attachment of the
					// call.
					byte[] fileXmlZippato = loadFile (new File (pathFileZip));
					InvioTelematicoSpeseSanitarie730PService webServizio = new InvioTelematicoSpeseSanitarie730PService();
					InvioTelematicoSS730PMtom invioSS730 = webServizio.getInvioTelematicoSS730PMtomPort();
					BindingProvider bp = (BindingProvider) invioSS730;
					// Sets the endpoint address and HTTP basic credentials on the port's request
					// context, then enables MTOM on its SOAP binding so the byte array travels as
					// a binary attachment.
					bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, ope.urlMtom);
					bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, ope.getUsername());
					bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, ope.getPasswordWS());
					SOAPBinding soapBinding = (SOAPBinding) bp.getBinding();
					soapBinding.setMTOMEnabled(true);
					// Sends the zip name, pin, owner, sede and zip bytes, with the two null
					// arguments left empty. The returned receipt holds the protocol number that
					// the receipt and error buttons need later.
					ricevuta = invioSS730.inviaFileMtom(nomeFileZip, pinCodeInviato, proprietario, sede, null, null, fileXmlZippato);
					// The protocol is kept in the static field and shown in its text field, so
					// salvaDati stores it in the database at the next operation.
					numeroProtocolloInvio = ricevuta.getProtocollo();
					campoTestoProtocollo.setText (numeroProtocolloInvio);
					messaggio = String.format("Esito del'invio: %s", ricevuta.getDescrizioneEsito());
					if ((numeroProtocolloInvio != null) && (numeroProtocolloInvio.length() > 0)) {
						messaggio = messaggio.concat(String.format("Protocollto assegnato: %s", numeroProtocolloInvio));
					}
				} catch (Exception e) {
					// A failed call leaves ok true, so done shows the exception text as the
					// outcome of the send.
					messaggio = e.getLocalizedMessage();
					errore (e);
				}
			} 
			return null;
		}

		@Override
		protected void done() {
			cursoreAspetta (false);
			barraAvanzamento.setVisible (false);
			barraAvanzamento.dispose();
			if (ok){
				if (generaSoap) {
					new Messaggio (messaggio, 800, 300);
				} else {
					xml2html (nomePathXml);
				}
			} else {
				new Messaggio (messaggio, 1000, 600);
			}
		} // fine done

		/**
		 * Funzione di avvanzamento della barra Di progresso
		 * @param intestazione
		 */
		protected void statoBarra (String intestazione) {
			barraAvanzamento.setTitle(String.format("%s: fase %.0f di %.0f", 
					intestazione, progress, massimo));
			float fase = progress;
			progress = progress + 1;
			// With four rows the calls show phases 1 to 4 of 4 and set progress to 25, 50, 75 and
			// 100; Math.min keeps the value within 100.
			setProgress((int) Math.min (fase * cento / massimo, cento));					
		}

	} // fine classe LeggiScritture 

	/**
	 * Builds the form and then requires dati/config.json under App.cartellaCorrente; without that
	 * file the program shows a message and exits. With it, the constructor opens the database,
	 * loads the JSON keys into prop, centres and shows the window, and starts the keep-alive
	 * timer.
	 */
	public TesseraSanitaria(String[] args) {
		initComponents();

		checkBox1.setBackground(App.coloreGrigiAzzurro);
		setBackground(App.coloreGrigiAzzurro);
		getContentPane().setBackground(App.coloreGrigiAzzurro);
		panel1.setBackground(App.coloreGrigiAzzurro);
		campoVeroFalsoMedico.setBackground(App.coloreGrigiAzzurro);
		campoVeroFalsoStruttura.setBackground(App.coloreGrigiAzzurro);
		comboBox1.setBackground(App.coloreGiallino);
		textField2.setText("Studio Esempio - Invio delle Spese Sanitarie - Versione " + App.versione);
		// The first letter of the selected item becomes flagOperazione for documents with a
		// non-negative total.
		comboBox1.addItem("INSERIMENTO");
		comboBox1.addItem("VARIAZIONE");
		comboBox1.addItem("CANCELLAZIONE");
		fileConfigJson = String.format ("%s/dati/config.json", App.cartellaCorrente);
		File fileJson = new File (fileConfigJson);
		if (fileJson.exists()){
			// The connection string can be replaced through the stringaConnessione system
			// property.
			final String stringaConnessione = System.getProperty("stringaConnessione", "jdbc:mysql://db.example/daticomuni");
			String utenteDb = "DB_USER";
			String passwordDb = "DB_PASSWORD";
			try {
				// connessione al database dei dati comuni
				conn = DriverManager.getConnection(stringaConnessione , utenteDb, passwordDb);          
				String contenuto = "";
				CharBuffer cb = null;
				// The buffer is sized by the file length in bytes; a failed read leaves contenuto
				// empty, JSONObject then throws on it, and the outer catch reports the error.
				int qta = (int) fileJson.length();
				try {
					FileReader fr = new FileReader (fileJson);
					cb = CharBuffer.allocate(qta);
					fr.read(cb);
					contenuto = new String(cb.array());
					fr.close();
				} catch (Exception e) {
				}
				JSONObject jsonObj = new JSONObject (contenuto);
				String key;
				// Every JSON value is stored as a string through optString, with "" when a value
				// is missing.
				for (Iterator<String> iterator = jsonObj.keySet ().iterator (); iterator.hasNext(); ) {
					key = iterator.next();
					prop.put (key, jsonObj.optString(key, ""));
				}
				String query;
				// The value of the "accesso" key selects a row by its codice column.
				String accesso = prop.get("accesso");
				query = "SELECT * FROM invioss730 WHERE codice = ?";
				try { 
					// A scrollable statement is kept in the static field because the keep-alive
					// task below reuses it.
					statement = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE); 
				} catch (Exception e) {
					errore (e);
				}
				PreparedStatement ps = conn.prepareStatement(query);
				ps.setString(1, accesso);
				rs = ps.executeQuery();
				rs.next();
			} catch (Exception e) {
				errore (e);
			}
			// dimensioni della finestra
			int larg = 730;
			// On a 1920 by 1080 screen this gives x = (1920 - 730) / 2 = 595 and y = (1080 - 440)
			// / 2 = 320; these bounds replace the position set in initComponents.
			int alt = 440;
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			setBounds((toolkit.getScreenSize().width - larg) / 2,
					(toolkit.getScreenSize().height - alt) / 2, larg, alt);
			// Applies the struttura checkbox state to the three code fields, then hides the
			// invalid-code list until an import fills it.
			setStruttura ();
			scrollPane1.setVisible (false);
			setVisible(true);
			// mantiene attiva la connessione al database
			verificaConnessione.scheduleAtFixedRate (new TimerTask(){
				public void run(){
					try {
						ResultSet rs = statement.executeQuery("SELECT MAX(ID) id FROM invioss730");
						rs.next();
					} catch (Exception e) {
						errore (e);
					}
				}
			}, 30000, 30000);
		} else {
			new Messaggio ("config.json mancante", 350, 150);
			System.exit (0);
		}
	} // costruttore

	/**
	 * Salvataggio dei dati degli intestatari
	 */
	private void salvaDati (){
		// Copies every form field into the static copies that the worker and the service buttons
		// read, so it must run before any of them.
		cfMedico = campoTestoCodiceFiscaleSoggetto.getText();
		utente =  campoTestoUtente.getText ();
		pinCode = campoTestoPinCode.getText ();
		password = campoTestoPassword.getText ();
		sede = campoTestoSede.getText();
		pIvaAsl = campoTestoPivaAsl.getText();
		codiceRegione = campoTestoRegione.getText ();
		codiceAsl = campoTestoASL.getText ();
		codiceSSA = campoTestoStruttura.getText ();
		// Medico wins if both boxes are ticked; the two item listeners normally keep the boxes
		// exclusive.
		if (campoVeroFalsoMedico.isSelected()) {
			tipoAccesso = tipoMedico;
		} else if (campoVeroFalsoStruttura.isSelected()) {
			tipoAccesso = tipoEnte;
		} else {
			tipoAccesso = tipoEntratel;    		   	
		}
		// sede is read as a code followed by a four-character suffix, so "12345678901-000" gives
		// cfCommercialista "12345678901"; this undoes the "-000" that visualizza appends. A sede
		// of four characters or fewer gives "".
		if (sede.length() > 4){
			cfCommercialista = sede.substring(0, sede.length()-4);
		} else {
			cfCommercialista = "";
		}
		numeroProtocolloInvio = campoTestoProtocollo.getText ();
		// The row is found by the MD5 of a fixed prefix joined with cfMedico, so only the current
		// subject's row changes; with no matching row the update changes nothing.
		String query = "UPDATE invioss730 SET "
				+ "cfMedico = ?, "
				+ "cfCommercialista = ?, "
				+ "utente = ?, "
				+ "pinCode = ?, "
				+ "password = ?, "
				+ "codiceRegione = ?, "
				+ "codiceAsl = ?, "
				+ "codiceSSA = ?, "
				+ "pIvaAsl = ?, "
				+ "tipo = ?, "
				+ "protocollo = ?"
				+ " WHERE codice = md5(CONCAT('SALT_PLACEHOLDER', ?))";
		try {
			PreparedStatement ps = conn.prepareStatement (query);
			ps.setString(1, cfMedico);
			ps.setString(2, cfCommercialista);
			ps.setString(3, utente);
			ps.setString(4, pinCode);
			ps.setString(5, password);
			ps.setString(6, codiceRegione);
			ps.setString(7, codiceAsl);
			ps.setString(8, codiceSSA);
			ps.setString(9, pIvaAsl);
			ps.setInt(10, tipoAccesso);
			ps.setString(11, numeroProtocolloInvio);
			ps.setString(12, cfMedico);
			ps.executeUpdate ();
			ps.close();
		} catch (Exception e) {
			errore (e);
		}
		// Writes prop back to config.json with two-space indentation, including the current
		// cfMedico for buttonCarica; write errors are ignored.
		try {
			prop.put("cfMedico", cfMedico);
			JSONObject jsonObj = new JSONObject ();
			for (Iterator<String> iterator = prop.keySet().iterator(); iterator.hasNext();) {
				String k = iterator.next();
				jsonObj.put (k, prop.get(k));
			}  
			FileWriter fw = new FileWriter (new File(fileConfigJson));
			fw.write (jsonObj.toString(2));
			fw.close();
		} catch (Exception ex) {

		}
	}

	/**
	 * Gestione dello stato dell'intestatario
	 */
	private void setStruttura (){
		Color sfondo = App.coloreGiallino;
		// The region, ASL and structure fields are enabled, with the yellow background, only while
		// the struttura box is ticked; otherwise they take the non-focusable colour.
		boolean usabile = campoVeroFalsoStruttura.isSelected();
		list1.setBackground(App.coloreGiallino);
		if (! (campoVeroFalsoStruttura.isSelected())){
			sfondo = App.coloreNonFocusable;
		}
		campoTestoRegione.setBackground(sfondo);       	
		campoTestoASL.setBackground(sfondo);
		campoTestoStruttura.setBackground(sfondo);
		campoTestoRegione.setEnabled(usabile);
		campoTestoASL.setEnabled(usabile);
		campoTestoStruttura.setEnabled(usabile);
	}
	
	/**
	 * Segnalazione dell'errore
	 * @param e
	 */
	private void errore (Exception e){
		errore (e.getLocalizedMessage());   
	}

	private static void errore(String e) {
		// Static so that the static initialiser can call it; every error message in the class ends
		// up in Messaggio.scrivi.
		Messaggio.scrivi (e);
	}
	
	public void cursoreAspetta (boolean aspetta){
		setCursor(Cursor.getPredefinedCursor((aspetta) ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));				
	}

	/**
	 * Updates one column of the current subject's row. campo is placed directly into the SQL text,
	 * so it must be a column name, while valore is bound as a parameter. Returns false on any
	 * exception without reporting it.
	 */
	private boolean assegna (String campo, String valore) {
		boolean ok = false;
		try {
			final String query = "UPDATE invioss730 SET " + campo + " = ? WHERE codice = md5(CONCAT('SALT_PLACEHOLDER', ?))";
			PreparedStatement ps = conn.prepareStatement (query);
			ps.setString(1, valore);
			ps.setString(2, cfMedico);
			ps.executeUpdate ();
			ps.close();
			ok = true;
		} catch (Exception e) {
			ok = false;
		}   	
		return ok;
	}
	
	private void apriButtonActionPerformed() {
		// With no subject tax code entered, the only effect is resetting the cursor.
		if (controllaSoggetto()){
			salvaDati ();
			JFileChooser dlgFile = new JFileChooser ();
			dlgFile.setFileFilter (new FileNameExtensionFilter ("File dati", "xlsx", "csv", "txt"));
			dlgFile.setFileSelectionMode (JFileChooser.FILES_ONLY);
			dlgFile.setCurrentDirectory (new File (percorso));
			if (dlgFile.showDialog (TesseraSanitaria.this, "Seleziona") == JFileChooser.APPROVE_OPTION) {
				cursoreAspetta (true);  										
				// Clears codes flagged by an earlier import, so only this file's codes decide
				// whether generation is blocked.
				list1.removeAll();
				scrollPane1.setVisible (false);
				percorso = dlgFile.getSelectedFile().getAbsoluteFile().toString();
				// Remembers the chosen file for the next dialog in both the static field and the
				// database row.
				assegna("percorso", percorso);
				final String fileDaImportare = dlgFile.getSelectedFile().toString();
				// The extension picks the reader; both readers append to fatture, which the caller
				// has just reset.
				if (fileDaImportare.endsWith(".xlsx")){
					leggiFoglioElettronico (fileDaImportare);
				}
				if (fileDaImportare.endsWith(".csv") || fileDaImportare.endsWith(".txt")){
					leggiFileTesto (fileDaImportare);
				}
			} // Import accettato
		}
		cursoreAspetta (false);  										    	
	}

	/**
	 * Reads one row per line, split on tabs; the -1 limit keeps trailing empty fields, so a line
	 * ending in a tab keeps its last empty field. Values are kept as typed, with no tax-code check
	 * and no dropping of zero totals. A read error stops at that line without a message, keeping
	 * earlier rows, and the method always returns true.
	 */
	public boolean leggiFileTesto (String nomeFile){
		String recordTesto;
		boolean ok = true;
		try {
			FileReader fr = new FileReader(nomeFile);
			try (BufferedReader reader = new BufferedReader(fr)) {
				while ((recordTesto = reader.readLine()) != null) {
					final Vector<String> fattura = new Vector<String>();
					String[] celle = recordTesto.split("\t", -1); // separatore
					for (int i = 0; i < celle.length; i++){
						fattura.add(celle[i]);
					}
					fatture.add(fattura);
				}
			}
			fr.close();
		} catch (Exception ex) { // fine lettura .
		}
		return ok;
	}

	/**
	 * Reads rows from the first sheet only and keeps a row only when its total parsed to a
	 * non-zero value, so header rows and rows with an empty or zero total are dropped. Returns
	 * false only when the file cannot be opened.
	 */
	public boolean leggiFoglioElettronico (String nomeFile){
		boolean ok = true;
		InputStream fileImportXls = null;
		try {
			fileImportXls = new FileInputStream (nomeFile);
		} catch (Exception ex) {
			return false;
		}
		XSSFWorkbook wb = null;
		XSSFSheet foglio = null;
		Iterator<Row> righe = null;
		try {
			wb = new XSSFWorkbook(fileImportXls);
			// Apre solo il primo foglio, che è quello dati
			foglio = wb.getSheetAt(0);
			// Recupera l'iteratore di righe
			righe = foglio.rowIterator();
		} catch (Exception e1) {
			errore (e1);
		}
		int col;
		String aux;
		String cf; // verifico la validità 
		Cell cella;
		while (righe != null && righe.hasNext()) { // iterazione sulle righe
			final Vector<String> fattura = new Vector<String>();
			// Sized to 11 so set(col, ...) works for any column; columns whose cell has another
			// type, such as a formula, stay null.
			fattura.setSize(NUMERO_MAX_COLONNE);
			Row rigaFoglio = righe.next();
			// Reset for each row; an exception in any column sets it back to 0, so a row with one
			// unreadable cell is dropped even after its total was read.
			double totale = 0;
			cella = null;
			aux = null;
			int tipo = 0;
			for (col = 0; col < NUMERO_MAX_COLONNE; col++) {
				try {
					cella = rigaFoglio.getCell(col);
					if (cella != null) {
						tipo = cella.getCellType(); 
						if (tipo == Cell.CELL_TYPE_NUMERIC || tipo == Cell.CELL_TYPE_STRING || tipo == Cell.CELL_TYPE_BLANK){
							if (tipo == Cell.CELL_TYPE_NUMERIC){
								// Numbers are formatted with two decimals in the default locale,
								// which may use a comma, so the comma is turned into a dot: 12.5
								// can become "12,50" and then "12.50".
								aux = String.format("%.2f", cella.getNumericCellValue());
								aux = aux.replace(',', '.');
							} else {
								// Text cells are upper-cased, and a blank cell gives an empty
								// string.
								aux = cella.getStringCellValue().toUpperCase();
							}
							switch (col) {
								case nCodFisc: { 
									cf = aux;
									// A code that fails the coherence check is listed and makes
									// the list visible, which later stops LeggiScritture from
									// generating; the code is still stored in the row.
									if (! (CodiceFiscale.isCoerente (cf))){
										scrollPane1.setVisible(true);
										list1.add(cf);
									}
									fattura.set(col, aux);
									break;
								}
								case nDataDoc:
								{ 
									// conversione da data Excel al formato anno-mese-giorno
									Date javaDate = DateUtil.getJavaDate(cella.getNumericCellValue()); 
									// The document date cell is read as an Excel serial number.
									// With no break, control continues into the payment-date
									// block, which converts this column's cell again and stores
									// the result.
									aux = new SimpleDateFormat("yyyy-MM-dd").format(javaDate);
								}
								case nDataPag:
								{ 
									// The serial number becomes a Java date written as yyyy-MM-dd;
									// a text cell makes getNumericCellValue throw, and the catch
									// then drops the row.
									Date javaDate = DateUtil.getJavaDate(cella.getNumericCellValue()); 
									aux = new SimpleDateFormat("yyyy-MM-dd").format(javaDate); 
									fattura.set(col, aux);
									break;
								}
								case nOpposiz: {
									// A numeric opposition flag is printed without decimals, so
									// 0.0 becomes "0"; an empty cell also becomes "0", which lets
									// doInBackground write cfCittadino.
									if (tipo == Cell.CELL_TYPE_NUMERIC){
										aux = String.format("%.0f", cella.getNumericCellValue());
									} else {
										aux = cella.getStringCellValue().toUpperCase();
									}
									if (aux.length() < 1){
										aux = "0";
									}
									fattura.set(col, aux);
									break;
								}
								case nTotale: {
									// A total that is not a number throws here, and the row is
									// dropped through the catch.
									totale = Double.parseDouble(aux);
									fattura.set(col, aux);
									break;
								}
								default:{
									fattura.set(col, aux);
									break;
								}
							}
						} 
					} else {
						// A missing cell becomes an empty string instead of staying null.
						fattura.set(col, "");
					}
				} catch (Exception e) {
					errore (e);
					totale = 0;
				}
			} // singole colonne di una riga
			if (totale != 0) {
				fatture.add(fattura);
			}
		} // righe del foglio
		try {
			fileImportXls.close();
		} catch (Exception ex2) {
		}
		return ok;
	}
	
	private boolean controllaSoggetto(){
		// Only a non-empty tax code passes; the prompt and focus move happen only while the field
		// is editable.
		boolean ok = (campoTestoCodiceFiscaleSoggetto.getText().length() > 0);      
		if ((campoTestoCodiceFiscaleSoggetto.isEditable()) && !(ok)){
			new Messaggio ("Inserire il Codice Fiscale del Soggetto", 500, 150);
			campoTestoCodiceFiscaleSoggetto.requestFocusInWindow();
		}      	
		return ok;
	}
	
	/**
	 * Checks that the typed tax code has a row, matched on the hashed codice, and loads it with
	 * visualizza. On failure it shows a message, then either clears the field for a new entry or,
	 * when the field is not editable, closes the program.
	 */
	private boolean controllaAcceso(){
		boolean ok = false;
		cfMedico = campoTestoCodiceFiscaleSoggetto.getText();
		String messaggio = cfMedico + " utente non abilitato";
		if (cfMedico.length() == 0){
			messaggio = "Inserire il Codice Fiscale del Soggetto";
			if (campoTestoCodiceFiscaleSoggetto.isEditable()){
				campoTestoCodiceFiscaleSoggetto.requestFocusInWindow();
			} else {
				chiudi ();
			}
		} else {
			String query;
			query = "SELECT count(ID) ID FROM invioss730 WHERE codice = md5(CONCAT('SALT_PLACEHOLDER', ?))";
			try {
				PreparedStatement ps = conn.prepareStatement(query);
				ps.setString(1, cfMedico);
				rs = ps.executeQuery();
				rs.next();
				// count(ID) is aliased as ID; a count above zero means the subject is enabled.
				ok = rs.getLong("ID") > 0;      		
			} catch (Exception ex) {
				errore (ex);
			}   		
		}
		if (ok){
			visualizza ();
		} else {
			new Messaggio (messaggio, 500, 150);
			if (campoTestoCodiceFiscaleSoggetto.isEditable()){
				campoTestoCodiceFiscaleSoggetto.setText("");
				campoTestoCodiceFiscaleSoggetto.requestFocusInWindow();
			} else {
				chiudi();
			}
		}
		return ok;
	}
    
	/**
	 * Visualizzazione dei dati in HTML con l'utilizzo di un foglio di stile
	 */
	private void videoButtonActionPerformed() {
    	// Preview path: builds the file and shows it as HTML without calling the service.
    	if (controllaSoggetto()) {
    		new LeggiScritture (false);
    	}
    }

	private void okButtonActionPerformed() {
    	// Clears App.logFileError before a run that may send; the worker then builds the file and
    	// sends it unless checkBox1 is ticked.
    	App.logFileError = null;
		if (controllaSoggetto()) {
    		new LeggiScritture (true);
        }
    } 

	/**
	 * Asks the receipt service for the PDF of a sent file by protocol number; the form is saved
	 * first, so the stored data matches what is sent.
	 */
	private void ricevutaButtonActionPerformed() {
    	salvaDati ();
        numeroProtocolloInvio = campoTestoProtocollo.getText();
        if (numeroProtocolloInvio.length() == 0){
        	new Messaggio ("Inserire il numero di protocollo assegnato", 600, 150);
        	campoTestoProtocollo.requestFocusInWindow();
        } else {
        	cursoreAspetta (true);
        	OperatoreSpese ope = new OperatoreSpese();
				ope.username = campoTestoUtente.getText();
        	ope.passwordWS = campoTestoPassword.getText();
        	// The encrypted pin goes both into the operator object and into the request input.
        	CifraCodiceFiscale cfpc = new CifraCodiceFiscale(App.certificato, pinCode);
        	ope.pinCodeCrypt = cfpc.getCodiceFiscaleCifrato();
        	DatiInput di = new DatiInput();
				di.setOpzionale1(sede);
				cfpc =  new CifraCodiceFiscale(App.certificato, pinCode);
        	di.setPinCode(cfpc.getCodiceFiscaleCifrato());
        	di.setProtocollo(numeroProtocolloInvio);
        	// Structure and medico use the default receipt endpoint with the encrypted pin;
        	// otherwise the Entratel endpoint receives the pin as typed in both objects.
        	if (campoVeroFalsoStruttura.isSelected()){
        		ope.urlMtom = urlRicevuta;
        	} else if (campoVeroFalsoMedico.isSelected()){
        		sede = null;
        		ope.urlMtom = urlRicevuta;
        	} else {
        		ope.urlMtom = urlRicevutaEntratel;
        		ope.pinCodeCrypt = pinCode;
        		di.setPinCode(pinCode);
        	}
        	RichiestaRicevuta r = new RichiestaRicevuta ();
        	DatiOutput datiInUscita = null;
        	try {
                datiInUscita = r.inviaRichiesta(ope, di);
                StringBuilder s = new StringBuilder();
                EsitiPositivi esitoPositivo = datiInUscita.getEsitiPositivi();
                EsitiNegativi esitoNegativo = datiInUscita.getEsitiNegativi();
                // Each negative outcome adds one description line to a single message.
                if (esitoNegativo!=null){
                    for (DettaglioEsitoNegativo den : esitoNegativo.getDettaglioEsitoNegativo()){
                        s.append(den.getDescrizione());
                        s.append("\n");
                    }
               		new Messaggio (s.toString(), 600, 250);
                }
                if (esitoPositivo!=null){
                	// The PDF of a positive outcome is saved as <protocol>.pdf in App.cartellaDoc
                	// and opened with the desktop's default viewer; any failure shows its message.
                	final String nf = String.format ("%s/%s.pdf", App.cartellaDoc, numeroProtocolloInvio);
                	FileOutputStream fos = new FileOutputStream(nf);
                    fos.write(esitoPositivo.getDettagliEsito().getPdf());
                    fos.close();
					Desktop.getDesktop().open(new File(nf));
                }
            } catch (Exception e) {
            	new Messaggio (e.getLocalizedMessage(), 800, 200);
            }
        	cursoreAspetta (false);
        }
    } 
     
	/**
	 * Keeps the two boxes exclusive and disables sede while medico is ticked, since the medico
	 * paths clear sede before calling the services.
	 */
	private void campoVeroFalsoMedicoItemStateChanged() {
    	if (campoVeroFalsoMedico.isSelected()){
    		campoVeroFalsoStruttura.setSelected (false);
    		campoTestoSede.setBackground(App.coloreNonFocusable);
    	} else {
    		campoTestoSede.setBackground(App.coloreGiallino);
    	}
    	campoTestoSede.setEnabled(!campoVeroFalsoMedico.isSelected());
    }

	/**
	 * Ticking struttura unticks medico, while unticking it leaves medico alone; setStruttura then
	 * refreshes the three code fields.
	 */
	private void campoVeroFalsoSSAItemStateChanged() {
    	if (campoVeroFalsoStruttura.isSelected()){
    		campoVeroFalsoMedico.setSelected (false);
    	}
    	setStruttura ();
    }
    
	/**
	 * Reads the whole file into an array sized by its length; a file over Integer.MAX_VALUE bytes
	 * gives an empty array. read may return fewer bytes than asked, so the loop goes on until the
	 * array is full or the file ends; a short file is reported, and the unfilled tail stays zero.
	 */
	public byte[] loadFile(File file) throws IOException {
      	byte[] bytes = null;
        InputStream is = new FileInputStream(file);
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
           // File is too large
        	length = 0;
        }
        int numRead;
        bytes = new byte[(int) length];
        int offset = 0;
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        is.close();
        if (offset < bytes.length) {
        	errore ("Impossibile leggere il file: " + file.getName());
        }
        return bytes;
    } // popolazione del SOAP da spedire

	/**
	 * Writes fileNormale as the single entry of a new zip and returns true only after the copy
	 * completes. A missing source returns false without a message; any I/O error is reported.
	 */
	private boolean zipFile(String fileNormale, String fileZippato) {
      	boolean ok = false;
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        FileInputStream fileInputStream  = null;
        try {
        	if (new File(fileNormale).exists()) {
        		fileOutputStream = new FileOutputStream (fileZippato);
        		zipOutputStream = new ZipOutputStream(fileOutputStream);
        		fileInputStream = new FileInputStream( new File(fileNormale) );
        		zipOutputStream.putNextEntry(new ZipEntry(new File(fileNormale).getName()));         	
        		final byte[] buf = new byte[1024];
        		int bytesRead;
        		while ((bytesRead = fileInputStream.read(buf)) > 0) {
	           		 zipOutputStream.write(buf, 0, bytesRead);
	           	 }
        		ok = true;
        		fileInputStream.close();
        		zipOutputStream.closeEntry();
        		zipOutputStream.close();
           		fileOutputStream.close();
        	}
        } catch(Exception ex) {
        	errore (ex);
        }
      	return ok;
    }

	/**
	 * Copies the content of fileZippato's entries into the one file fileNormale; returns false
	 * when the archive is missing or any error occurs.
	 */
	private boolean unZipFile(String fileZippato, String fileNormale) {
      	boolean ok = false;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream  = null;
        ZipInputStream zipInputStream  = null;
        try {
        	if (new File(fileZippato).exists()) {
        		fileOutputStream = new FileOutputStream(fileNormale);
        		fileInputStream = new FileInputStream( new File(fileZippato) );
        		zipInputStream = new ZipInputStream (fileInputStream);
        		byte[] buf = new byte[1024];  
        		while(zipInputStream.getNextEntry() != null) {
	    	        try(BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream, buf.length)) {
	    	            int len = 0;	    	                
	    	            while((len = zipInputStream.read(buf)) > 0) {
	    	                bos.write(buf, 0, len);               
	    	            }
	    	        }
    	        }
        		fileInputStream.close();
        		zipInputStream.closeEntry();
        		zipInputStream.close();
        		fileOutputStream.close();
        		ok = true;
        	}
        } catch(Exception ex) {
        	errore (ex);
        }
      	return ok;
    }

	   /**
	    * XML to HTML
	    * @param pathXml
	    * @return
	    */
	   private boolean xml2html (String pathXml){
	       // Transforms the XML with dati/spesesanitarie.xsl into spesesanitarie.html in
	       // App.cartellaDoc; a failed transform sets ok false, but the browser is still opened on
	       // the output file.
	       boolean ok = true;
	       String pathFileHtml = String.format("%s/spesesanitarie.html", App.cartellaDoc);
	       try {
	    	   String fileStile = String.format ("%s/dati/spesesanitarie.xsl", App.cartellaCorrente);
	           File xsltFile = new File (fileStile);
	           StreamSource xmlSource = new StreamSource(new File(pathXml));
	           OutputStream out = new FileOutputStream(pathFileHtml);
	           try {
	        	   TransformerFactory factory = TransformerFactory.newInstance();
	               Transformer transformer = factory.newTransformer(new StreamSource(xsltFile));
	               Result res = new StreamResult(out);
	               transformer.transform(xmlSource, res);
	               out.close();
	           } catch (Exception e) {
	               ok = false;
	           } finally {
	               out.close();
	           }
	           // The HTML is opened through a file URL built from its path.
	           BrowserLaunch.openURL(String.format("File:///%s", pathFileHtml));
	       } catch (Exception e) {
	           ok = false;
	       }
	       return ok;
	   }
    
	/**
	 * Closes the error log and cancels the keep-alive timer, ignoring failures, then exits;
	 * System.exit also ends the timer thread.
	 */
	private void chiudi (){
		try { 
			App.logFileError.close();
			verificaConnessione.cancel();
		} catch (Exception e) {}
		dispose ();
		System.exit(0);
	}
    
    /**
     * JFrame's own setup calls this to build the root pane, before initComponents creates the form
     * fields; the actions below read those fields only when a key is pressed. The bindings use
     * WHEN_IN_FOCUSED_WINDOW, so they work whichever component has focus.
     */
    protected JRootPane createRootPane() {
    	JRootPane rootPane = new JRootPane ();
    	// ctrl-w
    	final KeyStroke strokeCtrlW = KeyStroke.getKeyStroke(KeyEvent.VK_W , InputEvent.CTRL_DOWN_MASK);
        Action actionListenerCtrlW = new AbstractAction () {
			private static final long serialVersionUID = 1L;
			@Override
            public void actionPerformed (ActionEvent actionEvent) {
            	chiudi ();
            }
        };
        // escape 
    	final KeyStroke strokeEsc = KeyStroke.getKeyStroke("ESCAPE");
        Action actionListenerEsc = new AbstractAction () {
			private static final long serialVersionUID = 1L;
			@Override
            public void actionPerformed (ActionEvent actionEvent) {
            	// Escape first clears a filled, editable form; a second Escape, or one on an empty
            	// or locked field, closes the program.
            	if (campoTestoCodiceFiscaleSoggetto.isEditable() && campoTestoCodiceFiscaleSoggetto.getText().length() > 0){
            		pulisci();
            		campoTestoCodiceFiscaleSoggetto.requestFocusInWindow();
            	} else {
            		chiudi ();
            	}
            }
        };
        // F1 
    	final KeyStroke strokeF1 = KeyStroke.getKeyStroke("F1");
        Action actionListenerF1 = new AbstractAction () {
			private static final long serialVersionUID = 1L;
			@Override
            public void actionPerformed (ActionEvent actionEvent) {
            	// F1 opens the help page in the browser.
            	BrowserLaunch.openURL("https://help.example/invioSS730/index.php");
            }
        };
        // definizione dei comandi associati
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // ctrl-w
        inputMap.put(strokeCtrlW, "CTRL+W");
        rootPane.getActionMap().put("CTRL+W", actionListenerCtrlW);
        // escape
        inputMap.put(strokeEsc, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", actionListenerEsc);
        // f1
        inputMap.put(strokeF1, "F1");
        rootPane.getActionMap().put("F1", actionListenerF1);
        // restituisce il root pane
        return rootPane;
    } // fine rootpane
  
	private void thisWindowClosing(WindowEvent e) {
		// Closing the window goes through chiudi, which releases the log and timer and exits.
		chiudi ();
	}

	private void campoTestoCodiceFiscaleSoggettoFocusLost(FocusEvent e) {
		// Looks up the subject only when the field reports its text as changed and the text is not
		// empty.
		if (campoTestoCodiceFiscaleSoggetto.isTestoVariato() && (campoTestoCodiceFiscaleSoggetto.getText().length() > 0)){
			controllaAcceso ();
		} 		
	}

	/**
	 * Loads the subject's row, matched on the plain cfMedico column, into the static copies and
	 * the form. Stored type 1 ticks medico, 3 ticks struttura, and any other value leaves both
	 * unticked for the Entratel case. Any error, including a missing row, is shown through errore.
	 */
	private void visualizza (){
		String query;
		query = "SELECT * FROM daticomuni.invioss730 WHERE cfMedico = ?";
		try {
			PreparedStatement ps = conn.prepareStatement(query);
			ps.setString(1, cfMedico);
			rs = ps.executeQuery();
			rs.next();
			campoTestoCodiceFiscaleSoggetto.setText(cfMedico);
			cfCommercialista = rs.getString ("cfCommercialista");
			if (cfCommercialista.length() > 0){
				// sede is shown as the stored code plus "-000", the suffix that salvaDati strips
				// again.
				campoTestoSede.setText(cfCommercialista+"-000");
			} else {
				campoTestoSede.setText("");
			}
			utente = rs.getString ("utente");
			campoTestoUtente.setText (utente);
			pinCode = rs.getString ("pinCode");
        	campoTestoPinCode.setText(pinCode);
    		password = rs.getString ("password");
			campoTestoPassword.setText(password);
        	pIvaAsl = rs.getString("pIvaAsl");
        	campoTestoPivaAsl.setText(pIvaAsl);
        	codiceRegione = rs.getString ("codiceRegione");
        	campoTestoRegione.setText(codiceRegione);
        	codiceAsl = rs.getString("codiceAsl");
        	campoTestoASL.setText(codiceAsl);
        	codiceSSA = rs.getString("codiceSSA");
        	campoTestoStruttura.setText(codiceSSA);
			tipoAccesso = rs.getInt("tipo");
			if (rs.getInt("tipo") == tipoMedico){
				campoVeroFalsoMedico.setSelected(true);
				campoVeroFalsoStruttura.setSelected(false);
			} else if (rs.getInt("tipo") == tipoEnte) {
				campoVeroFalsoMedico.setSelected(false);
				campoVeroFalsoStruttura.setSelected(true);
			} else {
				campoVeroFalsoMedico.setSelected(false);
				campoVeroFalsoStruttura.setSelected(false);
			}
			numeroProtocolloInvio = rs.getString("protocollo");
    		campoTestoProtocollo.setText (numeroProtocolloInvio);
			percorso = rs.getString("percorso");
			rs.close();		
		}  catch (Exception e) {
			errore (e);
		}
	}

	private void pulisci(){
		// Clears the form and hides the invalid-code list; the static copies keep their values
		// until salvaDati runs.
		campoTestoCodiceFiscaleSoggetto.setText ("");
		campoTestoSede.setText ("");
    	campoTestoUtente.setText("");
    	campoTestoPinCode.setText("");
    	campoTestoPassword.setText("");
        campoTestoPivaAsl.setText("");
        campoTestoRegione.setText("");
        campoTestoASL.setText("");
        campoTestoStruttura.setText("");
        campoVeroFalsoMedico.setSelected(false);
        campoVeroFalsoStruttura.setSelected(false);
        campoTestoProtocollo.setText("");
        list1.removeAll();
        scrollPane1.setVisible (false);		
	}

	/**
	 * Apertura della cartella dei dati generati
	 * @param a
	 */
	private void cartellaButtonActionPerformed(ActionEvent a) {
		try {
			// Opens the output folder in the system file manager; failures are ignored.
			Desktop.getDesktop().open(new File (App.cartellaDoc));
		} catch (Exception e) {
		}
	}

	/**
	 * Ricarica l'ultimo utente inserito
	 * @param a
	 */
	private void buttonCaricaActionPerformed(ActionEvent a) {
		// Reloads the tax code that the last salvaDati saved in config.json and fills the form
		// from the database; if no code was saved, prop returns null.
		cfMedico = prop.get("cfMedico");
		campoTestoCodiceFiscaleSoggetto.setText(cfMedico);
		visualizza ();
	}

    private void erroriButtonActionPerformed(ActionEvent a) {
        // Works like the receipt button but calls the error-detail service, whose input and output
        // classes share names with the receipt ones and are therefore fully qualified.
        salvaDati ();
        numeroProtocolloInvio = campoTestoProtocollo.getText();
        if (numeroProtocolloInvio.length() == 0){
        	new Messaggio ("Inserire il numero di protocollo assegnato", 600, 150);
        	campoTestoProtocollo.requestFocusInWindow();
        } else {
        	cursoreAspetta (true);
        	OperatoreSpese ope = new OperatoreSpese();
				ope.username = campoTestoUtente.getText();
        	ope.passwordWS = campoTestoPassword.getText();
        	CifraCodiceFiscale cfpc = new CifraCodiceFiscale(App.certificato, pinCode);
        	ope.pinCodeCrypt = cfpc.getCodiceFiscaleCifrato();
        	it.talvalix.sanita.p730.dettaglioerrori.DatiInput di = new it.talvalix.sanita.p730.dettaglioerrori.DatiInput();
				di.setOpzionale1(sede);
				cfpc =  new CifraCodiceFiscale(App.certificato, pinCode);
        	di.setPinCode(cfpc.getCodiceFiscaleCifrato());
        	di.setProtocollo(numeroProtocolloInvio);
        	// The endpoint and pin choice mirror the receipt button: the default endpoint with the
        	// encrypted pin, or the Entratel endpoint with the pin as typed.
        	if (campoVeroFalsoStruttura.isSelected()){ 
        		ope.urlMtom = urlErrori;
        	} else if (campoVeroFalsoMedico.isSelected()){
        		sede = null;
        		ope.urlMtom = urlErrori;
        	} else {
        		ope.urlMtom = urlErroriEntratel;
        		ope.pinCodeCrypt = pinCode;
        		di.setPinCode(pinCode);
        	}
        	DettaglioErrori d = new DettaglioErrori();
    		it.talvalix.sanita.p730.dettaglioerrori.DatiOutput datiInUscita = null;
            try {
                datiInUscita = d.inviaRichiesta(ope, di);
                try {
					MostraErrori (datiInUscita, numeroProtocolloInvio);
				} catch (Exception e) {
					errore (e.getLocalizedMessage());
				}
            } catch (Exception e) {
            	errore (e.getLocalizedMessage());
            }
    	}
        cursoreAspetta (false);
    } 

	/**
	 * Shows negative outcomes as one message. For a positive outcome it saves the returned bytes
	 * as <protocol>.zip, unpacks them to <protocol>.csv and opens the CSV, ignoring failures to
	 * open it.
	 */
	private void MostraErrori (it.talvalix.sanita.p730.dettaglioerrori.DatiOutput datiInUscita, String prot){
    	cursoreAspetta (true);
        StringBuilder s = new StringBuilder();
        it.talvalix.sanita.p730.dettaglioerrori.EsitiPositivi p = datiInUscita.getEsitiPositivi();
        it.talvalix.sanita.p730.dettaglioerrori.EsitiNegativi n = datiInUscita.getEsitiNegativi();
        if (n != null){
            for (it.talvalix.sanita.p730.dettaglioerrori.DettaglioEsitoNegativo den : n.getDettaglioEsitoNegativo()){
                s.append(den.getDescrizione());
                s.append("\n");
            }
       		new Messaggio (s.toString(), 600, 250);
        }
        if (p != null){
        	try {
				String nf = String.format("%s/%s.zip", App.cartellaDoc, prot);
				FileOutputStream fos = new FileOutputStream(nf);
				fos.write(p.getDettagliEsito().getCsv());
				fos.close();
				final String percorsoCsv = String.format("%s/%s.csv", App.cartellaDoc, prot);
				unZipFile (nf, percorsoCsv);
				try {
					Desktop.getDesktop().open(new File(percorsoCsv));
				} catch (Exception e){
				}
			} catch (Exception e) {
				new Messaggio (e.getLocalizedMessage(), 800, 200);
			}
			
        }
        cursoreAspetta (false);
	}

	private void campoTestoPivaAslFocusLost() {
		// Checks the VAT number with CodiceFiscale.isCoerente; a failing value takes the focus
		// back so the field cannot be left, and only a passing value updates pIvaAsl.
		if (CodiceFiscale.isCoerente(campoTestoPivaAsl.getText())){
			pIvaAsl = campoTestoPivaAsl.getText();
		} else {
			campoTestoPivaAsl.requestFocusInWindow ();			
		}
	}

	/**
	 * Components
	 */
	private void initComponents() {
		// Builds the form on a GridBagLayout: labels in column 1, fields from column 2, the button
		// panel and the invalid-code list on the right, and the read-only title across row 15. The
		// listeners send events to the handlers above.
		label14 = new JLabel();
		campoTestoCodiceFiscaleSoggetto = new CampoTestoMaiuscolo();
		buttonCarica = new JButton();
		panel1 = new JPanel();
		cartellaButton = new JButton();
		erroriButton = new JButton();
		videoButton = new JButton();
		okButton = new JButton();
		ricevutaButton = new JButton();
		label25 = new JLabel();
		label24 = new JLabel();
		label23 = new JLabel();
		label22 = new JLabel();
		label29 = new JLabel();
		checkBox1 = new JCheckBox();
		label11 = new JLabel();
		campoTestoPivaAsl = new CampoTesto();
		label15 = new JLabel();
		comboBox1 = new JComboBox<>();
		campoVeroFalsoMedico = new JCheckBox();
		Utente = new JLabel();
		campoTestoUtente = new CampoTestoMaiuscolo();
		scrollPane1 = new JScrollPane();
		label6 = new JLabel();
		campoTestoPinCode = new CampoTesto();
		label8 = new JLabel();
		campoTestoPassword = new CampoTesto();
		label7 = new JLabel();
		campoTestoSede = new CampoTesto();
		campoVeroFalsoStruttura = new JCheckBox();
		label9 = new JLabel();
		campoTestoRegione = new CampoTesto();
		label10 = new JLabel();
		campoTestoASL = new CampoTesto();
		label12 = new JLabel();
		campoTestoStruttura = new CampoTesto();
		label13 = new JLabel();
		campoTestoProtocollo = new CampoTesto();
		textField2 = new JTextField();

		//======== this ========
		setIconImage(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/TS_Logo_30.png")).getImage());
		// The windowClosing listener below runs chiudi, which exits the program itself.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setTitle("Progetto Tessera Sanitaria");
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				thisWindowClosing(e);
			}
		});
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		((GridBagLayout)contentPane.getLayout()).columnWidths = new int[] {10, 205, 25, 65, 65, 25, 25, 0, 25, 5, 0};
		((GridBagLayout)contentPane.getLayout()).rowHeights = new int[] {10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 29, 5, 0};
		((GridBagLayout)contentPane.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)contentPane.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

		//---- label14 ----
		label14.setText("Codice Fiscale del soggetto");
		contentPane.add(label14, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoCodiceFiscaleSoggetto ----
		campoTestoCodiceFiscaleSoggetto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				campoTestoCodiceFiscaleSoggettoFocusLost(e);
			}
		});
		contentPane.add(campoTestoCodiceFiscaleSoggetto, new GridBagConstraints(2, 1, 3, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- buttonCarica ----
		buttonCarica.setPreferredSize(new Dimension(22, 22));
		buttonCarica.setMaximumSize(new Dimension(22, 22));
		buttonCarica.setMinimumSize(new Dimension(22, 22));
		buttonCarica.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/carica.png")));
		buttonCarica.setToolTipText("RICARICA IL PRECEDENTE CODICE FISCALE");
		buttonCarica.addActionListener(e -> buttonCaricaActionPerformed(e));
		contentPane.add(buttonCarica, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//======== panel1 ========
		{
			panel1.setOpaque(false);
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {58, 0, 53, 53, 45};
			((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0};
			((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

			//---- cartellaButton ----
			cartellaButton.setMinimumSize(new Dimension(34, 34));
			cartellaButton.setMaximumSize(new Dimension(34, 34));
			cartellaButton.setPreferredSize(new Dimension(34, 34));
			cartellaButton.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/apriCartella.png")));
			cartellaButton.setFocusable(false);
			cartellaButton.addActionListener(e -> cartellaButtonActionPerformed(e));
			panel1.add(cartellaButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- erroriButton ----
			erroriButton.setMinimumSize(new Dimension(34, 34));
			erroriButton.setMaximumSize(new Dimension(34, 34));
			erroriButton.setPreferredSize(new Dimension(34, 34));
			erroriButton.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/eliminascheda18.png")));
			erroriButton.setFocusable(false);
			erroriButton.addActionListener(e -> erroriButtonActionPerformed(e));
			panel1.add(erroriButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- videoButton ----
			videoButton.setMinimumSize(new Dimension(34, 34));
			videoButton.setMaximumSize(new Dimension(34, 34));
			videoButton.setPreferredSize(new Dimension(34, 34));
			videoButton.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/anteprima.png")));
			videoButton.setFocusable(false);
			videoButton.addActionListener(e -> videoButtonActionPerformed());
			panel1.add(videoButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- okButton ----
			okButton.setMinimumSize(new Dimension(34, 34));
			okButton.setMaximumSize(new Dimension(34, 34));
			okButton.setPreferredSize(new Dimension(34, 34));
			okButton.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/TS_Logo_30.png")));
			okButton.setFocusable(false);
			okButton.addActionListener(e -> okButtonActionPerformed());
			panel1.add(okButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- ricevutaButton ----
			ricevutaButton.setMinimumSize(new Dimension(34, 34));
			ricevutaButton.setMaximumSize(new Dimension(34, 34));
			ricevutaButton.setPreferredSize(new Dimension(34, 34));
			ricevutaButton.setIcon(new ImageIcon(getClass().getResource("/it/valvavia/invioss730/img/pdf.png")));
			ricevutaButton.setFocusable(false);
			ricevutaButton.addActionListener(e -> ricevutaButtonActionPerformed());
			panel1.add(ricevutaButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));

			//---- label25 ----
			label25.setText("<html><center>Cartella<br/>file XML</center></html>");
			label25.setFont(new Font("Dialog", Font.BOLD, 10));
			label25.setVerticalAlignment(SwingConstants.TOP);
			label25.setName("pulsante");
			label25.setMinimumSize(new Dimension(40, 28));
			panel1.add(label25, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- label24 ----
			label24.setText("<html><center>Errori<br/>CSV</center></html>");
			label24.setFont(new Font("Dialog", Font.BOLD, 10));
			label24.setVerticalAlignment(SwingConstants.TOP);
			label24.setName("pulsante");
			panel1.add(label24, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- label23 ----
			label23.setText("<html><center>Video<br>XML</center></html>");
			label23.setFont(new Font("Dialog", Font.BOLD, 10));
			label23.setVerticalAlignment(SwingConstants.TOP);
			label23.setName("pulsante");
			panel1.add(label23, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- label22 ----
			label22.setText("<html><center>Genera<br>e invia</center></html>");
			label22.setFont(new Font("Dialog", Font.BOLD, 10));
			label22.setVerticalAlignment(SwingConstants.TOP);
			label22.setName("pulsante");
			panel1.add(label22, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 8), 0, 0));

			//---- label29 ----
			label29.setText("<html><center>Richiesta<br>ricevuta</center></html>");
			label29.setFont(new Font("Dialog", Font.BOLD, 10));
			label29.setVerticalAlignment(SwingConstants.TOP);
			label29.setName("pulsante");
			panel1.add(label29, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));

			//---- checkBox1 ----
			checkBox1.setText("Genera senza inviare");
			// Ticked by default, so the send button only generates the file until the user clears
			// the box.
			checkBox1.setSelected(true);
			panel1.add(checkBox1, new GridBagConstraints(0, 2, 5, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		contentPane.add(panel1, new GridBagConstraints(7, 1, 2, 4, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label11 ----
		label11.setText("Partita IVA medico o struttura");
		contentPane.add(label11, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoPivaAsl ----
		campoTestoPivaAsl.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				campoTestoPivaAslFocusLost();
			}
		});
		contentPane.add(campoTestoPivaAsl, new GridBagConstraints(2, 2, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label15 ----
		label15.setText("Tipo invio");
		contentPane.add(label15, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));
		contentPane.add(comboBox1, new GridBagConstraints(2, 3, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoVeroFalsoMedico ----
		campoVeroFalsoMedico.setText("Invio da parte del medico");
		campoVeroFalsoMedico.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		campoVeroFalsoMedico.addItemListener(e -> campoVeroFalsoMedicoItemStateChanged());
		contentPane.add(campoVeroFalsoMedico, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- Utente ----
		Utente.setText("Utente");
		contentPane.add(Utente, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoUtente ----
		contentPane.add(campoTestoUtente, new GridBagConstraints(2, 5, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));
		// list1 sits inside scrollPane1, whose visibility signals that invalid tax codes were
		// found.
		scrollPane1.setViewportView(list1);
		contentPane.add(scrollPane1, new GridBagConstraints(7, 5, 2, 9, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label6 ----
		label6.setText("Pincode");
		contentPane.add(label6, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));
		contentPane.add(campoTestoPinCode, new GridBagConstraints(2, 6, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label8 ----
		label8.setText("Password");
		contentPane.add(label8, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));
		contentPane.add(campoTestoPassword, new GridBagConstraints(2, 7, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label7 ----
		label7.setText("Sede");
		contentPane.add(label7, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));
		contentPane.add(campoTestoSede, new GridBagConstraints(2, 8, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoVeroFalsoStruttura ----
		campoVeroFalsoStruttura.setText("Struttura autorizzata");
		campoVeroFalsoStruttura.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		campoVeroFalsoStruttura.addItemListener(e -> campoVeroFalsoSSAItemStateChanged());
		contentPane.add(campoVeroFalsoStruttura, new GridBagConstraints(1, 9, 2, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label9 ----
		label9.setText("Codice regione");
		contentPane.add(label9, new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoRegione ----
		campoTestoRegione.setEnabled(false);
		contentPane.add(campoTestoRegione, new GridBagConstraints(2, 10, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label10 ----
		label10.setText("Codice ASL");
		contentPane.add(label10, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoASL ----
		campoTestoASL.setEnabled(false);
		contentPane.add(campoTestoASL, new GridBagConstraints(2, 11, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label12 ----
		label12.setText("Codice struttura");
		contentPane.add(label12, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoStruttura ----
		campoTestoStruttura.setEnabled(false);
		contentPane.add(campoTestoStruttura, new GridBagConstraints(2, 12, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- label13 ----
		label13.setText("Protocollo assegnato");
		contentPane.add(label13, new GridBagConstraints(1, 13, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- campoTestoProtocollo ----
		contentPane.add(campoTestoProtocollo, new GridBagConstraints(2, 13, 4, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));

		//---- textField2 ----
		textField2.setEditable(false);
		textField2.setFocusable(false);
		textField2.setHorizontalAlignment(SwingConstants.CENTER);
		textField2.setBorder(new BevelBorder(BevelBorder.LOWERED));
		textField2.setToolTipText("Server utilizzato");
		textField2.setForeground(Color.gray);
		contentPane.add(textField2, new GridBagConstraints(1, 15, 8, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 5), 0, 0));
		// pack sizes the frame to the layout; the constructor then replaces the bounds with a
		// fixed, centred size.
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JLabel label14;
	private CampoTestoMaiuscolo campoTestoCodiceFiscaleSoggetto;
	private JButton buttonCarica;
	private JPanel panel1;
	private JButton cartellaButton;
	private JButton erroriButton;
	private JButton videoButton;
	private JButton okButton;
	private JButton ricevutaButton;
	private JLabel label25;
	private JLabel label24;
	private JLabel label23;
	private JLabel label22;
	private JLabel label29;
	private JCheckBox checkBox1;
	private JLabel label11;
	private CampoTesto campoTestoPivaAsl;
	private JLabel label15;
	private JComboBox<String> comboBox1;
	private JCheckBox campoVeroFalsoMedico;
	private JLabel Utente;
	private CampoTestoMaiuscolo campoTestoUtente;
	private JScrollPane scrollPane1;
	private JLabel label6;
	private CampoTesto campoTestoPinCode;
	private JLabel label8;
	private CampoTesto campoTestoPassword;
	private JLabel label7;
	private CampoTesto campoTestoSede;
	private JCheckBox campoVeroFalsoStruttura;
	private JLabel label9;
	private CampoTesto campoTestoRegione;
	private JLabel label10;
	private CampoTesto campoTestoASL;
	private JLabel label12;
	private CampoTesto campoTestoStruttura;
	private JLabel label13;
	private CampoTesto campoTestoProtocollo;
	private JTextField textField2;

}
