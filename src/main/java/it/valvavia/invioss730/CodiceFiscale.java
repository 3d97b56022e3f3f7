/*
 * Checks the final check character of an 11-digit number or a 16-character code. The
 * three-argument form also requires length 16 and non-empty names, and returns one of the numeric
 * codes, storing it in a static field shared by all callers.
 */
package it.valvavia.invioss730;

public class CodiceFiscale {

	public final static int codiceOk = 0;
	public final static int noCognomeNome = 1;
	public final static int noCarattereControllo = 2;
	public final static int lunghezzaErrata = 3;
	public final static int mancanzaDati = 4;
	
	private static int risultato = 0;

	public static boolean isCoerente(String codiceDaControllare) {
		return isCoerente(codiceDaControllare, true);
	}
	public static int isCoerente(String codiceDaControllare, String cognome, String nome) {
		risultato = codiceOk;
		// Length is checked first, so an 11-digit number yields lunghezzaErrata here even when its
		// check digit is right.
		if (codiceDaControllare.length() == 16) {
			if (cognome.isEmpty() || nome.isEmpty()) {
				risultato = mancanzaDati;
			}
			else if (! isCoerente(codiceDaControllare, false)) {
				risultato = noCarattereControllo;
			}
		}
		else {
			risultato = lunghezzaErrata;
		}
		return risultato;
	}
	public static boolean isCoerente(String codiceDaControllare, boolean avverti) {
		boolean esito = true;
		int codiceControllo = 0;
		try {
			// An empty string skips every check and returns true.
			if (codiceDaControllare.length() > 0) {
				String sCodiciAlfa = String.format("%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c%c",
					1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23);
				String sAux = codiceDaControllare;
				// partita IVA: 11 cifre
				if (codiceDaControllare.length() == 11) {
					int cr = 0;
					for (int j = 0; j < 9; j += 2) {
						// Digits at odd indexes are doubled, less 9 when above 9, and added to the
						// even-index digits; for 12345678903 the sum is 47, and (100-47)%10 = 3
						// matches the last digit.
						int v2 = 2 * (sAux.charAt(j + 1) - '0');
						if (v2 > 9) {
							v2 -= 9;
						}
						cr += v2 + (sAux.charAt(j) - '0');
					}
					codiceControllo = ((100 - cr) % 10) + '0';
					esito = (codiceControllo == sAux.charAt(10));
					return esito;
				}
				// codice fiscale: 16 caratteri
				else if (codiceDaControllare.length() == 16) {
					if (sAux.charAt(0) >= 'A' && sAux.charAt(0) <= 'Z') {
						int cr = sCodiciAlfa.charAt(sAux.charAt(0) - 'A');
						for (int j = 1; j < 14; j += 2) {
							// Digits sit 17 below 'A', so adding 17 maps '0' to '9' onto 0 to 9; a
							// lowercase letter looked up in sCodiciAlfa overruns it and the catch
							// returns false.
							int v2 = sAux.charAt(j) - 'A';
							if (v2 < 0) {
								v2 += 17;
							}
							int v1 = sAux.charAt(j + 1) - 'A';
							if (v1 < 0) {
								v1 += 17;
							}
							cr += v2 + sCodiciAlfa.charAt(v1);
						}
						cr = (cr % 26) + 'A';
						codiceControllo = cr;
						esito = (cr == sAux.charAt(15));
						return esito;
					}
					else {
						esito = false;
					}
				}
				else {
					esito = false;
				}
			}
		} catch (Exception e) {
			esito = false;
		}
		return esito;
	}
}
