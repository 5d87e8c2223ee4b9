package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model;

/**
 * Has no fields: the edit screen only learns that the update was accepted.
 */
public class ProductUpdateResponse {
}
