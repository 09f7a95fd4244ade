/*
 * Holds the exception for a view holder whose item type is not matched.
 */
package com.mimeza.fromm.base.adapter

class AutoBindViewHolder {
    class HolderItemTypeNotMatchedException : Exception("AutoBindViewHolder item type is not matched Adapter's item type")
}
