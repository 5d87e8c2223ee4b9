/*
 * Empty reply type: the presenter parses the assign reply into it but reads no fields.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model;

public class ShopCartAssignAddressResponse {
}
