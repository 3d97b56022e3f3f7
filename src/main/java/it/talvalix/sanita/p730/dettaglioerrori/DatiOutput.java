package it.talvalix.sanita.p730.dettaglioerrori;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per datiOutput complex type: esiti positivi (lo zip del CSV degli errori) o
 * negativi.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datiOutput", propOrder = { "esitiPositivi", "esitiNegativi" })
public class DatiOutput {

 protected EsitiPositivi esitiPositivi;
 protected EsitiNegativi esitiNegativi;

 public EsitiPositivi getEsitiPositivi() {
  return esitiPositivi;
 }

 public void setEsitiPositivi(EsitiPositivi value) {
  this.esitiPositivi = value;
 }

 public EsitiNegativi getEsitiNegativi() {
  return esitiNegativi;
 }

 public void setEsitiNegativi(EsitiNegativi value) {
  this.esitiNegativi = value;
 }

}
