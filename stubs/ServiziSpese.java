/*
 * STAND-IN, not the real expense web services: a small working replacement that publishes, on
 * localhost, the three services the program calls (upload of the expense file, receipt PDF, error
 * CSV), at the paths of the URL constants of TesseraSanitaria, plain and under /entrate/.
 * It decrypts with the stand-in's private key (stubs/SanitelCF.key, the pair of
 * stubs/SanitelCF.cer), checks each document and keeps every send in memory. HTTP basic
 * credentials are not checked: the sign-in service is not rebuilt.
 * Start: java ... stubs.ServiziSpese PORT [private key file]
 */
package stubs;

import it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori730;
import it.talvalix.sanita.p730.ricevutapdf.DatiInput;
import it.talvalix.sanita.p730.ricevutapdf.DatiOutput;
import it.talvalix.sanita.p730.ricevutapdf.DettaglioEsitoNegativo;
import it.talvalix.sanita.p730.ricevutapdf.DettaglioEsitoPositivo;
import it.talvalix.sanita.p730.ricevutapdf.EsitiNegativi;
import it.talvalix.sanita.p730.ricevutapdf.EsitiPositivi;
import it.talvalix.sanita.p730.ricevutapdf.RicevutaPdf730;
import it.valvavia.invioss730.CodiceFiscale;
import it.valvavia.invioss730.TesseraSanitaria;
import it.zallavo.sanita.inviotelematicoss730p.ejb.InvioTelematicoSS730PMtom;
import it.zallavo.sanita.inviotelematicoss730p.ejb.Proprietario;
import it.zallavo.sanita.inviotelematicoss730p.ejb.RicevutaInvio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.MTOM;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServiziSpese {

	/** A send the upload service accepted, by protocol number. */
	public static class Invio {
		public String nomeFile, data, cfProprietario, pincode;
		public boolean entrate;
		public Proprietario proprietario;
		public int accettati;
		public List<String> scarti = new ArrayList<>();
	}

	public static final Map<String, Invio> invii = new ConcurrentHashMap<>();
	static final AtomicInteger contatore = new AtomicInteger();
	static PrivateKey chiave;

	public static void main(String[] args) throws Exception {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		avvia(porta, args.length > 1 ? args[1] : "stubs/SanitelCF.key");
		System.out.println("Servizi spese sanitarie (stand-in) su http://localhost:" + porta);
	}

	/** Publishes the three services, plain and under /entrate/ (pincode in clear), on localhost. */
	public static void avvia(int porta, String fileChiave) throws Exception {
		caricaChiave(fileChiave);
		for (String base : new String[] { "http://localhost:" + porta, "http://localhost:" + porta + "/entrate" }) {
			boolean inChiaro = base.endsWith("/entrate");
			Endpoint.publish(base + percorso(TesseraSanitaria.urlMtom), new Upload(inChiaro));
			Endpoint.publish(base + percorso(TesseraSanitaria.urlRicevuta), new Ricevuta(inChiaro));
			Endpoint.publish(base + percorso(TesseraSanitaria.urlErrori), new Errori(inChiaro));
		}
	}

	public static void caricaChiave(String fileChiave) throws Exception {
		chiave = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(Paths.get(fileChiave))));
	}

	static String percorso(String url) throws Exception {
		return new URL(url).getPath();
	}

	public static String decifra(String testoCifrato) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, chiave);
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(testoCifrato)), StandardCharsets.UTF_8);
	}

	/** The pincode in clear: it must decrypt with the private key, unless it is sent in clear. */
	static String controllaPincode(String pincode, boolean inChiaro) throws Exception {
		if (pincode == null || pincode.isEmpty()) {
			throw new Exception("Pincode mancante");
		}
		return inChiaro ? pincode : decifra(pincode);
	}

	@MTOM
	@WebService(endpointInterface = "it.zallavo.sanita.inviotelematicoss730p.ejb.InvioTelematicoSS730PMtom",
			targetNamespace = "http://ejb.inviotelematicoss730p.sanita.zallavo.it/",
			serviceName = "InvioTelematicoSpeseSanitarie730pService", portName = "InvioTelematicoSS730pMtomPort")
	public static class Upload implements InvioTelematicoSS730PMtom {
		private final boolean inChiaro;

		Upload(boolean inChiaro) {
			this.inChiaro = inChiaro;
		}

		@Override
		public RicevutaInvio inviaFileMtom(String nomeFileAllegato, String pincodeInvianteCifrato, Proprietario datiProprietario,
				String opzionale1, String opzionale2, String opzionale3, byte[] documento) {
			RicevutaInvio ricevuta = new RicevutaInvio();
			try {
				Invio invio = new Invio();
				invio.pincode = controllaPincode(pincodeInvianteCifrato, inChiaro);
				invio.entrate = inChiaro;
				invio.proprietario = datiProprietario;
				invio.nomeFile = nomeFileAllegato;
				invio.data = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
				Element radice = leggiXml(documento);
				invio.cfProprietario = decifra(testo(radice, "cfProprietario"));
				NodeList documenti = radice.getElementsByTagName("documentoSpesa");
				for (int i = 0; i < documenti.getLength(); i++) {
					Element d = (Element) documenti.item(i);
					String motivo = controllaDocumento(d);
					if (motivo == null) {
						invio.accettati++;
					} else {
						invio.scarti.add(String.format("%s;%s;%s", testo(d, "numDocumento"), testo(d, "dataEmissione"), motivo));
					}
				}
				String protocollo = new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%08d", contatore.incrementAndGet());
				invii.put(protocollo, invio);
				ricevuta.setProtocollo(protocollo);
				ricevuta.setDescrizioneEsito(String.format("file %s acquisito: %d documenti accettati, %d scartati. ",
						nomeFileAllegato, invio.accettati, invio.scarti.size()));
			} catch (Exception e) {
				ricevuta.setDescrizioneEsito("Invio rifiutato: " + e.getMessage());
			}
			return ricevuta;
		}

		private static Element leggiXml(byte[] documento) throws Exception {
			try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(documento))) {
				if (zip.getNextEntry() == null) {
					throw new Exception("il file non e' uno zip");
				}
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(zip.readAllBytes())).getDocumentElement();
			}
		}

		/** The reason a document is rejected, or null if it is accepted. */
		private static String controllaDocumento(Element d) {
			String pIva = testo(d, "pIva");
			if (pIva.length() != 11 || !CodiceFiscale.isCoerente(pIva)) {
				return "partita IVA non valida";
			}
			try {
				LocalDate.parse(testo(d, "dataEmissione"));
				LocalDate.parse(testo(d, "dataPagamento"));
			} catch (Exception e) {
				return "data non valida";
			}
			String cfCifrato = testo(d, "cfCittadino");
			if (cfCifrato.isEmpty()) {
				if (!"1".equals(testo(d, "flagOpposizione"))) {
					return "codice fiscale del cittadino mancante";
				}
			} else {
				String cf;
				try {
					cf = decifra(cfCifrato);
				} catch (Exception e) {
					return "codice fiscale del cittadino non decifrabile";
				}
				if (cf.length() != 16 || !CodiceFiscale.isCoerente(cf)) {
					return "codice fiscale del cittadino non valido";
				}
			}
			NodeList voci = d.getElementsByTagName("importo");
			if (voci.getLength() == 0) {
				return "nessuna voce di spesa";
			}
			for (int i = 0; i < voci.getLength(); i++) {
				try {
					if (new BigDecimal(voci.item(i).getTextContent().trim().replace(',', '.')).signum() <= 0) {
						return "importo non valido";
					}
				} catch (NumberFormatException e) {
					return "importo non valido";
				}
			}
			return null;
		}

		private static String testo(Element e, String tag) {
			NodeList nodi = e.getElementsByTagName(tag);
			return nodi.getLength() == 0 ? "" : nodi.item(0).getTextContent().trim();
		}
	}

	/** A negative outcome: its code and, as message, its description. */
	static class Negativo extends Exception {
		private static final long serialVersionUID = 1L;
		final String codice;

		Negativo(String codice, String descrizione) {
			super(descrizione);
			this.codice = codice;
		}
	}

	/** The send a request names, after its pincode is checked. */
	static Invio cerca(String pincode, String protocollo, boolean inChiaro) throws Negativo {
		try {
			controllaPincode(pincode, inChiaro);
		} catch (Exception e) {
			throw new Negativo("PIN", "Pincode non valido: " + e.getMessage());
		}
		Invio invio = invii.get(protocollo);
		if (invio == null) {
			throw new Negativo("PROT", "Protocollo " + protocollo + " inesistente");
		}
		return invio;
	}

	@WebService(endpointInterface = "it.talvalix.sanita.p730.ricevutapdf.RicevutaPdf730",
			targetNamespace = "http://ricevutapdf.p730.sanita.talvalix.it/", serviceName = "ricevutePdf", portName = "RicevutaPdf730Port")
	public static class Ricevuta implements RicevutaPdf730 {
		private final boolean inChiaro;

		Ricevuta(boolean inChiaro) {
			this.inChiaro = inChiaro;
		}

		@Override
		public DatiOutput ricevutaPdf(DatiInput di) {
			DatiOutput uscita = new DatiOutput();
			Invio invio;
			try {
				invio = cerca(di.getPinCode(), di.getProtocollo(), inChiaro);
			} catch (Negativo n) {
				DettaglioEsitoNegativo den = new DettaglioEsitoNegativo();
				den.setCodice(n.codice);
				den.setDescrizione(n.getMessage());
				uscita.setEsitiNegativi(new EsitiNegativi());
				uscita.getEsitiNegativi().getDettaglioEsitoNegativo().add(den);
				return uscita;
			}
			DettaglioEsitoPositivo dettaglio = new DettaglioEsitoPositivo();
			dettaglio.setPdf(pdf("Ricevuta di invio delle spese sanitarie",
					"Protocollo: " + di.getProtocollo(),
					"File: " + invio.nomeFile,
					"Data: " + invio.data,
					"Proprietario: " + invio.cfProprietario,
					String.format("Struttura: %s %s %s", invio.proprietario.getCodiceRegione(), invio.proprietario.getCodiceAsl(), invio.proprietario.getCodiceSSA()),
					"Documenti accettati: " + invio.accettati,
					"Documenti scartati: " + invio.scarti.size()));
			EsitiPositivi positivi = new EsitiPositivi();
			positivi.setDettagliEsito(dettaglio);
			uscita.setEsitiPositivi(positivi);
			return uscita;
		}

		private static byte[] pdf(String... righe) {
			try (PDDocument documento = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
				PDPage pagina = new PDPage();
				documento.addPage(pagina);
				try (PDPageContentStream cs = new PDPageContentStream(documento, pagina)) {
					cs.beginText();
					cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
					cs.setLeading(18);
					cs.newLineAtOffset(50, 720);
					for (String riga : righe) {
						cs.showText(riga);
						cs.newLine();
					}
					cs.endText();
				}
				documento.save(out);
				return out.toByteArray();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@WebService(endpointInterface = "it.talvalix.sanita.p730.dettaglioerrori.DettaglioErrori730",
			targetNamespace = "http://dettaglioerrori.p730.sanita.talvalix.it/", serviceName = "DettaglioErrori730Service", portName = "DettaglioErrori730Port")
	public static class Errori implements DettaglioErrori730 {
		private final boolean inChiaro;

		Errori(boolean inChiaro) {
			this.inChiaro = inChiaro;
		}

		@Override
		public it.talvalix.sanita.p730.dettaglioerrori.DatiOutput dettaglioErrori(it.talvalix.sanita.p730.dettaglioerrori.DatiInput di) {
			it.talvalix.sanita.p730.dettaglioerrori.DatiOutput uscita = new it.talvalix.sanita.p730.dettaglioerrori.DatiOutput();
			Invio invio;
			try {
				invio = cerca(di.getPinCode(), di.getProtocollo(), inChiaro);
			} catch (Negativo n) {
				it.talvalix.sanita.p730.dettaglioerrori.DettaglioEsitoNegativo den = new it.talvalix.sanita.p730.dettaglioerrori.DettaglioEsitoNegativo();
				den.setCodice(n.codice);
				den.setDescrizione(n.getMessage());
				uscita.setEsitiNegativi(new it.talvalix.sanita.p730.dettaglioerrori.EsitiNegativi());
				uscita.getEsitiNegativi().getDettaglioEsitoNegativo().add(den);
				return uscita;
			}
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream out = new ZipOutputStream(zip)) {
				out.putNextEntry(new ZipEntry(di.getProtocollo() + ".csv"));
				out.write(("numDocumento;dataEmissione;motivo\n" + String.join("\n", invio.scarti) + "\n").getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			it.talvalix.sanita.p730.dettaglioerrori.DettaglioEsitoPositivo dettaglio = new it.talvalix.sanita.p730.dettaglioerrori.DettaglioEsitoPositivo();
			dettaglio.setCsv(zip.toByteArray());
			it.talvalix.sanita.p730.dettaglioerrori.EsitiPositivi positivi = new it.talvalix.sanita.p730.dettaglioerrori.EsitiPositivi();
			positivi.setDettagliEsito(dettaglio);
			uscita.setEsitiPositivi(positivi);
			return uscita;
		}
	}
}
