/*
 * Encrypts a string with the public key of an X.509 certificate file and returns it as Base64
 * text. The constructor loads the certificate through loadCertificateFile and setCertificate, then
 * calls crypt. crypt runs rawCrypt, which lazily builds the Cipher in init and encrypts the bytes,
 * then passes them to base64Encode, which wraps the text at 76 characters per line. The result is
 * kept in a static field shared by every instance, so getCodiceFiscaleCifrato returns whatever the
 * latest constructor or wrapped encoding produced.
 */
package it.valvavia.invioss730;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.Cipher;

public class CifraCodiceFiscale {

	
    private X509Certificate certificate;
    
    /**
     * Created once in init and reused; transformation and provider changed after that first init
     * have no effect.
     */
    private Cipher cipher = null;
    
    private String transformation = "RSA";
    
    private String provider = null;

	private static String codiceFiscaleCifrato = "";

	public CifraCodiceFiscale(String certFile, String cf) {
		try {
			loadCertificateFile(certFile);
			codiceFiscaleCifrato = crypt(cf);
		} catch (Exception e) {
			// On failure the result is empty, not an earlier code, and the error goes to the log.
			codiceFiscaleCifrato = "";
			Messaggio.scrivi(e.toString());
		}
	}

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
        
    public void loadCertificate(KeyStore keystore, String certalias) throws Exception {
        setCertificate(keystore.getCertificate(certalias));
    }

    public void loadCertificate(InputStream kis, String certalias, String password) throws Exception {
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        keystore.load(kis, password.toCharArray());
        loadCertificate(keystore, certalias);
    }

    public void loadCertificate(File keystoreFile, String certalias, String password) throws Exception {
        FileInputStream is = new FileInputStream(keystoreFile);
        loadCertificate(is, certalias, password);
    }
    
    public void loadCertificateFile(String filename) throws Exception {
        loadCertificateFile(new File(filename));
    }
    
    public void loadCertificateFile(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certs = cf.generateCertificates(fis);
        Iterator<? extends Certificate> i = certs.iterator();

        // The file must hold exactly one certificate; none or several both raise an exception.
        if (!i.hasNext()) throw new Exception("Nessun certificato trovato.");
        Certificate cert = i.next();
        if (i.hasNext()) throw new Exception("Il file contiene piu' di un certificato.");
        
        setCertificate(cert);
        fis.close();
    }
    
    public void setCertificate(Certificate certificate) throws Exception {
        // Only X.509 certificates are accepted, since the cast below requires one.
        if (!certificate.getType().equals("X.509")) throw new IllegalArgumentException("Formato di certificato non valido.");
        this.certificate = (X509Certificate)certificate;
    }    

    public void init() throws Exception {
        if (certificate == null) throw new Exception("Il certificato non e' stato caricato.");
        if (cipher == null) {
            if (provider != null)
            	cipher = Cipher.getInstance(transformation, provider);
            else
            	cipher = Cipher.getInstance(transformation);
        }
    }

    public byte[] rawCrypt(String cf) throws Exception {
        init();
        // Re-initialised on each call in encrypt mode with the certificate's public key; the
        // string becomes bytes through the platform default charset.
        cipher.init(Cipher.ENCRYPT_MODE, certificate);
        cipher.update(cf.getBytes());
        return cipher.doFinal();
    }

    public String crypt(String cf, boolean wrapText) throws Exception {
        byte[] encrypted = rawCrypt(cf);
        return base64Encode(encrypted, wrapText);
    }

    public String crypt(String cf) throws Exception {
        return crypt(cf, true);
    }

    private static final byte[] base64Chars = {
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
        'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
        'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
        'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    protected static String base64Encode(byte[] data, boolean wrap) {
        if (data == null) return null;

        // Four output characters for each started group of three bytes: 5 bytes give (5+2)/3*4 = 8
        // slots, 7 filled from data and 1 padding '='.
        byte[] encoded = new byte[(data.length + 2) / 3 * 4];
		int iDest = 0;

        int iSrc = 0;
        // This first pass stores 6-bit values 0 to 63, not characters, and handles only complete
        // triples.
        while (iSrc < data.length - 2)
        {
            // Bytes are signed, so shifting a negative byte brings in sign bits; the masks keep
            // just the wanted 6, 4 or 2 bits.
            encoded[iDest++] = (byte)((data[iSrc] >>> 2) & 0x3F);

            encoded[iDest++] = (byte)
                (((data[iSrc] << 4) & 0x3F) | ((data[iSrc + 1] >>> 4) & 0x0F));

            encoded[iDest++] = (byte)
                (((data[iSrc + 1] << 2) & 0x3F) | ((data[iSrc + 2] >>> 6) & 0x03));

            encoded[iDest++] = (byte)(data[iSrc + 2] & 0x3F);

            iSrc += 3;
        }

        // One or two leftover bytes yield two or three values; a single byte gives 2 characters
        // and 2 '=' pads.
        if (iSrc < data.length)
        {
            encoded[iDest++] = (byte)((data[iSrc] >>> 2) & 0x3F);

            if (iSrc < data.length - 1)	{
                encoded[iDest++] = (byte)
                    (((data[iSrc] << 4) & 0x3F) | ((data[iSrc + 1] >>> 4) & 0x0F));

                encoded[iDest++] = (byte)((data[iSrc + 1] << 2) & 0x3F);
            }
            else {
                encoded[iDest++] = (byte)((data[iSrc] << 4) & 0x3F);
            }
        }

        for (iSrc = 0; iSrc < iDest; iSrc++) {
            // Maps each 6-bit value to its Base64 character in place; iSrc ends equal to iDest,
            // where padding begins.
            encoded[iSrc] = base64Chars[encoded[iSrc]];
        }

        while (iSrc < encoded.length) {
            encoded[iSrc++] = '=';
        }

        if (!wrap) {
        	return new String(encoded);
        }

        StringBuffer result = new StringBuffer();

		int r;
        // Splits the text into 76-character lines, each ending in a newline including the last
        // partial one; 344 characters give 4 full lines plus one of 40.
        for (r = 0; r < iSrc / 76; r++){
            result.append(new String(encoded, r * 76, 76));
            result.append("\n");
        }

        if (iSrc % 76 != 0) {
            result.append(new String(encoded, r * 76, iSrc - r * 76));
            result.append("\n");
        }

        // Only the wrapped form updates the shared static result; the unwrapped return above
        // leaves it untouched.
        codiceFiscaleCifrato = result.toString();
        return codiceFiscaleCifrato;
    }

    public String getCodiceFiscaleCifrato() {
		return codiceFiscaleCifrato;
	}
}
