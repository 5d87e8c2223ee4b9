/*
 * Declares no fields or methods, so an instance carries no data.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

public class DeleteUserAddressResponse {
}
