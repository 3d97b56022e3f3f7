package it.zallavo.sanita.inviotelematicoss730p.ejb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java per inviaFileMtomResponse complex type, la risposta del servizio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inviaFileMtomResponse", propOrder = { "_return" })
public class InviaFileMtomResponse {

 @javax.xml.bind.annotation.XmlElement(name = "return")
 protected RicevutaInvio _return;

}
