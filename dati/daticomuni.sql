-- Database dei dati comuni: i dati dei soggetti che inviano le spese sanitarie
CREATE DATABASE IF NOT EXISTS daticomuni;
USE daticomuni;

CREATE TABLE IF NOT EXISTS invioss730 (
  ID int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  codice text NOT NULL DEFAULT '',
  cfMedico text NOT NULL DEFAULT '',
  cfCommercialista text NOT NULL DEFAULT '',
  utente text NOT NULL DEFAULT '',
  pinCode text NOT NULL DEFAULT '',
  password text NOT NULL DEFAULT '',
  codiceRegione text NOT NULL DEFAULT '',
  codiceAsl text NOT NULL DEFAULT '',
  codiceSSA text NOT NULL DEFAULT '',
  pIvaAsl text NOT NULL DEFAULT '',
  percorso text NOT NULL DEFAULT '',
  protocollo text NOT NULL DEFAULT '',
  tipo int NOT NULL DEFAULT 0
);
