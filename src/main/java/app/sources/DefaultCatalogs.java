/*
 * Built-in catalogs of known message sources. Each KnownSource holds an id, a display name and a
 * French description. One list holds SMS senders and the other holds notification apps.
 */
package app.sources;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DefaultCatalogs {

    public static final List<KnownSource> smsCatalog;
    public static final List<KnownSource> notifCatalog;

    static {
        // Some senders appear under several ids, such as Wave and WAVE, or OrangeMoney and OM.
        // Each spelling is its own entry.
        smsCatalog = CollectionsKt.listOf(new KnownSource("Wave", "Wave", "Portefeuille mobile Wave"), new KnownSource("WAVE", "Wave (majuscules)", "Variante majuscules de Wave"), new KnownSource("OrangeMoney", "Orange Money", "SMS d'Orange Money"), new KnownSource("OM", "OM (Orange Money)", "Variante courte d'Orange Money"), new KnownSource("OFMS", "OFMS (Services Orange)", "Recharges credit, Woyofal, services Orange"), new KnownSource("SGSN", "SGBS", "Societe Generale de Banques au Senegal"), new KnownSource("BNDE", "BNDE", "Banque Nationale pour le Developpement Economique"));
        // The notification catalog keys on an Android package name instead of an SMS sender id.
        notifCatalog = CollectionsKt.listOf(new KnownSource("com.wave.personal", "Application Wave", "Notifications de l'app Wave"));
    }
}
