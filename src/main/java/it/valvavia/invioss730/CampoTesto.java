/*
 * A yellow, bold text field that moves focus on with Enter and turns orange with its content
 * selected while focused. On losing focus it records whether its text differs from what it held
 * when focus arrived.
 */
package it.valvavia.invioss730;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class CampoTesto extends JTextField {
	private static final long serialVersionUID = 1L;

	public CampoTesto() {
		setBackground(App.coloreGiallino);
		setFont(new Font("Dialog", Font.BOLD, 12));
		setBorder(BorderFactory.createLoweredBevelBorder());
	    addKeyListener(new KeyAdapter() {
	    	public void keyPressed(KeyEvent e) {
	    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    			transferFocus();
	    		}
	    	}
	    });
	    addFocusListener(new FocusAdapter() {
	    	public void focusGained(FocusEvent e) {
	    		// The text at focus gain is the baseline for testoVariato; before the first focus
	    		// gain it is null.
	    		testoOriginale = getText();
				setSelectionStart(0);
				setSelectionEnd(999);
				setBackground(App.coloreArancione);
	    	}
			@Override
	    	public void focusLost(FocusEvent e) {
				// Recomputed on every focus loss, so the flag reflects only the latest focus
				// session.
				setTestoVariato(!getTestoOriginale().equals(getText()));
				setBackground(App.coloreGiallino);
			}
		});
	}

	private boolean testoVariato = false;
	private String testoOriginale;

	public boolean isTestoVariato() {
		return testoVariato;
	}

	public void setTestoVariato(boolean testoVariato) {
		this.testoVariato = testoVariato;
	}

	public String getTestoOriginale() {
		return testoOriginale;
	}
}
