/*
 * Empty parse target for the status-change reply, so its body content is discarded.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model;

public class ShopAdminOrderStatusChangeResponse {
}
