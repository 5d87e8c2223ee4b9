/*
 * Response type with no fields, so it takes no values from JSON.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model;

public class UserCartsSingleProductIncreaseQuantityResponse {
}
