/*
 * Shows a small always-on-top dialog holding one progress bar and drives it from a SwingWorker.
 * The constructor builds and displays the dialog at once. setTask attaches the dialog as a
 * listener to a worker and starts it, and each "progress" change from the worker is copied into
 * the bar. The wait cursor set at construction stays until setCursoreNormale is called.
 */
package it.valvavia.invioss730;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class BarraAvanzamento extends JDialog  implements ActionListener, PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	private JProgressBar progressBar;
	
	/**
	 * InizializzaComponenti must run first because it creates progressBar, which the last line of
	 * this constructor uses.
	 */
	public BarraAvanzamento() {
		InizializzaComponenti();
		this.setAlwaysOnTop(true);
		Dimension dim = new Dimension(600, 60);
		this.setMinimumSize(dim);
		this.setMaximumSize(dim);
		this.setPreferredSize(dim);
       Toolkit toolkit = Toolkit.getDefaultToolkit();
       // Centres the fixed 600x60 dialog on the screen, replacing the placement from
       // setLocationRelativeTo; on a 1920x1080 screen it lands at x=660, y=510.
       this.setBounds((toolkit.getScreenSize().width-dim.width)/2,(toolkit.getScreenSize().height-dim.height)/2, dim.width, dim.height);

		setResizable(false);
		Rectangle rect = this.getBounds();
		setBounds(rect.x, rect.y, dim.width, dim.height);
		this.setVisible(true);
		progressBar.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setCursoreNormale () {
		progressBar.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	public void setTask (SwingWorker<Void, Void> task) {
		// The listener is added before execute so that no progress event fired by the running
		// worker is missed.
		task.addPropertyChangeListener(this);
		task.execute();
	}

	public JProgressBar getProgressBar() { 
		return progressBar;
	}

	public void actionPerformed(ActionEvent evt) {
	}
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("progress")) {
            int progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
        } 
    }
 

	private void InizializzaComponenti() {
		progressBar = new JProgressBar();

		this.setName("barraAvanzamento");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setAlwaysOnTop(true);

		this.setResizable(false);
		final Container contentPane = this.getContentPane();
		contentPane.setLayout(new java.awt.BorderLayout());
		progressBar.setStringPainted(true);
		contentPane.add(progressBar, BorderLayout.CENTER);
		this.pack();
		this.setLocationRelativeTo(this.getOwner());

	}
}
