/*
 * An uppercase variant of CampoTesto with two document models. By default each insertion is
 * uppercased and kept only if its last character is an ASCII letter or digit. setLunghezzaMax
 * swaps in a model that uppercases without that filter but caps the total length.
 */
package it.valvavia.invioss730;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CampoTestoMaiuscolo extends CampoTesto {
	private static final long serialVersionUID = 1L;

	protected Document createDefaultModel() {
		return new DocumentoMaiuscolo();
	}

	class DocumentoMaiuscolo extends PlainDocument {
		private static final long serialVersionUID = 1L;

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			if (str != null) {
				// Only the last inserted character is tested: typing a space alone is dropped, but
				// pasting "ab c" is accepted as "AB C".
				char lastChar = str.charAt(str.length() - 1);
				if ("qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789".indexOf(lastChar) >= 0) {
					char[] filtered = str.toCharArray();
					for (int i = 0; i < filtered.length; i++) {
						filtered[i] = Character.toUpperCase(filtered[i]);
					}
					super.insertString(offs, new String(filtered), a);
				}
			}
		}
	}

 	public void setLunghezzaMax(int limit) {
		setDocument(new JTextFieldLimit(limit)); 
	}


	private class JTextFieldLimit extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int limit = 255;

		public JTextFieldLimit(int limit) {
			if (limit > 0) {
				this.limit = limit;
			}
	    }
		
		@Override
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (str == null) {
				return;
			}
			// An insertion that would overflow is rejected whole, not truncated: with limit 16 and
			// 15 characters present, pasting "AB" inserts nothing.
			if ((getLength() + str.length()) <= limit) {
				super.insertString(offset, str.toUpperCase(), attr);
			}
		}
	}
}
