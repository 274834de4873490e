/*
 * Callback invoked by FieldMobileNumber once its country selector is attached.
 */
package africa.roam.horizontal.objects.lookups;

public interface FieldMobileNumberInterface {
	void onCountryFieldPopulated();
}
