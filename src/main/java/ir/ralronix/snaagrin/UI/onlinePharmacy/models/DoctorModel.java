/*
 * Holder for a doctor's picture path, name, expertise and dossier text, each defaulting to an
 * empty string.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.models;

public class DoctorModel {
    public DoctorModel() {
    }
    public String path = "";
    public String name = "";
    public String expertise = "";
    public String dossier = "";
}
