package it.valvavia.invioss730;

import it.zallavo.sanita.inviotelematicoss730p.ejb.Proprietario;

/**
 * Collettore variabili di invio
 * 
 */
public class OperatoreSpese 
	{public String codiceRegioneErogatore="";
	public String codiceAslErogatore="";
	public String codiceSsaErogatore="";
	public String username="";
	public String pinCodeCT="";
	public String pinCodeCrypt="";
	public String passwordWS="";
	public String pwdWS="";
	public String cfPropCT="";
	public String cfPropCrypt="";
    public String pIva="";
	public boolean aslMode=false;
	public String urlMtom="";
	public String urlRicevutaPdf="";
	public String urlVisual="";
	public String urlInvio="";

//altri controlli
	private final static String whitespace="\\s";
	/**
	 * String.matches needs the whole string to match, so "0123" or "12 3" fails the three-digit
	 * check.
	 */
	private final static String  matchCodiceRegioneErogatore ="\\d{3}";
	private final static String  matchCodiceAslErogatore     ="\\d{3}";
	private final static String  matchCodiceSsaErogatore     ="\\d{6}";
	
/**
 * Copies the codes and cfPropCT as they are without validating them. Call isOk() first if valid
 * values are required.
 */
public Proprietario creaProprietario()
	{ Proprietario p=new Proprietario();
		p.setCodiceRegione(codiceRegioneErogatore);
		p.setCodiceAsl(codiceAslErogatore);
		p.setCodiceSSA(codiceSsaErogatore);
		p.setCfProprietario(this.cfPropCT);
		return p;
	}

public String getCodiceRegioneErogatore() {return codiceRegioneErogatore;}

/**
 * Only the region code is trimmed and stripped of all whitespace. The ASL and SSA setters store
 * input unchanged, so " 123" fails its check. A null argument throws here.
 */
public void setCodiceRegioneErogatore(String codiceRegioneErogatore) {this.codiceRegioneErogatore = codiceRegioneErogatore.trim().replaceAll(whitespace,"");}

public String getCodiceAslErogatore() {return codiceAslErogatore;}

public void setCodiceAslErogatore(String codiceAslErogatore) {this.codiceAslErogatore = codiceAslErogatore;}

public String getCodiceSsaErogatore() {return codiceSsaErogatore;}

public void setCodiceSsaErogatore(String codiceSsaErogatore) {this.codiceSsaErogatore = codiceSsaErogatore;}

/**
 * @return the urlMtom
 */
public String getUrlMtom()
	{return urlMtom;}

/**
 * @param urlMtom the urlMtom to set
 */
public void setUrlMtom(String urlMtom) 
	{this.urlMtom = urlMtom;}

/**
 * @return the username
 */
public String getUsername() {return username;}

/**
 * @param username the username to set
 */
public void setUsername(String username)
	{this.username = username;}

/**
 * @return the pinCodeCT
 */
public String getPinCodeCT() {return pinCodeCT;}


/**
 * @return the pinCodeCrypt
 */
public String getPinCodeCrypt() {return pinCodeCrypt;}

/**
 * @param pinCodeCrypt the pinCodeCrypt to set
 */
public void setPinCodeCrypt(String pinCodeCrypt)
	{this.pinCodeCrypt = pinCodeCrypt;}

/**
 * @return the passwordWS
 */
public String getPasswordWS() {return passwordWS;}

/**
 * @param passwordWS the passwordWS to set
 */
public void setPasswordWS(String passwordWS) {this.passwordWS = passwordWS;}

public String getPwdWS() {return pwdWS;}

public void setPwdWS(String pwdWS) {this.pwdWS = pwdWS;}

/**
 * @return the aslMode
 */
public boolean isAslMode() {return aslMode;}

/**
 * @param aslMode the aslMode to set
 */
public void setAslMode(boolean aslMode) {this.aslMode = aslMode;}

	/**
	* Controllo codice Regione 
	* @return boolean : true se valido (pattern \\d{3} )
	*/
	
	public boolean isOkCodiceRegioneErogatore()
	{return codiceRegioneErogatore!=null && codiceRegioneErogatore.matches(matchCodiceRegioneErogatore);
	}
	
	 /**
		* Controllo codice ASL 
		* @return boolean : true se valido (pattern \\d{3} )
		*/
		
		public boolean isOkCodiceAslErogatore()
		{return codiceAslErogatore!=null&& codiceAslErogatore.matches(matchCodiceAslErogatore);
		}

		 /**
			* Controllo codice SSA 
			* @return boolean : true se valido (pattern \\d{6} )
			*/
			
	public boolean isOkCodiceSsaErogatore()
		{return codiceSsaErogatore!=null && codiceSsaErogatore.matches(matchCodiceSsaErogatore);
		}

	public boolean isOkUsername()
		{
		// A whitespace-only username has length > 0 and passes.
		return this.username!=null&& this.username.length()>0;
		}
	
	public boolean isOkPassword()
	{
	return this.passwordWS!=null&& this.passwordWS.length()>0;
	}
	
	public boolean isOkPinCT()
		{
		// Always returns true. So opeData always appends "+PIN" and the isOkPinCT term never
		// changes isOk.
		return true;
		}

	public boolean isOkPwd()
		{return this.pwdWS!=null && this.pwdWS.length() >0 ;}
	
	public boolean isOkPinCrypt()
		{
		return this.pinCodeCrypt!=null&& this.pinCodeCrypt.length()>0;
		}
	/**
	 * @return the datiErogatore
	 */
	public String opeData() 
		{StringBuilder datiErogatore = new StringBuilder(codiceRegioneErogatore+ "-" +codiceAslErogatore + "-"+codiceSsaErogatore);
		if(this.isOkPinCT()) datiErogatore.append("+PIN");
		if(this.isOkPwd()) datiErogatore.append("+PWD");
		return datiErogatore.toString();
		}
	
	public boolean isOk()
		{boolean ok;
		// Non-short-circuit & evaluates every check. Because isOkPinCT is always true, both
		// branches give the same result. Neither branch checks passwordWS or pwdWS.
		if(isAslMode()) ok=	isOkCodiceRegioneErogatore()&isOkCodiceAslErogatore()&
							isOkCodiceSsaErogatore()&isOkUsername()&isOkPinCrypt();
				else ok=isOkCodiceRegioneErogatore()&isOkCodiceAslErogatore()&
						isOkCodiceSsaErogatore()&isOkUsername()&
						isOkPinCT()&isOkPinCrypt();
		return ok;
		}
	
	/**
	 * @return the urlRicevutaPdf
	 */
	public String getUrlRicevutaPdf()
		{return urlRicevutaPdf;}
	
	/**
	 * @param urlRicevutaPdf the urlRicevutaPdf to set
	 */
	public void setUrlRicevutaPdf(String urlRicevutaPdf)
		{this.urlRicevutaPdf = urlRicevutaPdf;}
	
	/**
	 * @return the cfPropCT
	 */
	public String getCfPropCT()
		{return cfPropCT;}
	
	/**
	 * @param cfPropCT the cfPropCT to set
	 */
	public void setCfPropCT(String cfPropCT)
		{this.cfPropCT = cfPropCT;}
	}
