package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

/**
 * Has no fields: the presenters only learn that the address was stored and reload the list.
 */
public class AddUserAddressResponse {
}
