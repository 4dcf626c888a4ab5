/*
 * Rebuilds the icon of the currently selected map marker from the ShopInfo stored in its tag, with
 * the boolean argument choosing the selected or unselected icon set. A marker layout is inflated
 * without a parent. Its price label is hidden, set to the free text or set to a formatted price.
 * Its image is picked from the shop's state, and the finished view is converted into the marker's
 * icon.
 */
package com.welmelix.sul.ui.frag.main

import android.view.LayoutInflater
import android.view.View
import com.welmelix.sul.R
import com.welmelix.sul.databinding.LayoutMarkerBinding
import com.welmelix.sul.model.ShopInfo
import com.welmelix.sul.utils.DUtils

fun markerIconCallback(frag: MapFrag): (Boolean) -> Unit {
    return {
        // Nothing happens when no marker is selected or the selected marker has no tag.
        frag.vmMap.selectedMarker.value?.let { v ->
            (v.tag as ShopInfo?)?.let { info ->
                val dialogBinding = LayoutMarkerBinding.inflate(
                    LayoutInflater.from(frag.requireContext()),
                    null, false
                )
                val label = info.price
                // Null or empty price hides the label, the exact string "0" shows the free text,
                // and any other value, such as "25000", is passed through DUtils.formatPrice.
                if (label.isNullOrEmpty()) {
                    dialogBinding.label.visibility = View.GONE
                } else {
                    if (info.price == "0") {
                        dialogBinding.label.visibility = View.VISIBLE
                        dialogBinding.label.text = frag.getString(R.string.free)
                    } else {
                        dialogBinding.label.visibility = View.VISIBLE
                        dialogBinding.label.text = DUtils.formatPrice(info.price)
                    }
                }
                // Only admins see temporary-shop status: isTemp "1" and "2" get fixed pending and
                // declined icons, and "0" and "3" use the normal icons. Any other non-empty value
                // sets no image, so the icon keeps whatever the inflated layout holds.
                if (frag.prefRepo.isAdmin && !info.isTemp.isNullOrEmpty()) {
                    when (info.isTemp) {
                        "1" -> dialogBinding.icon.setImageResource(R.drawable.ic_temp_pending)
                        "2" -> dialogBinding.icon.setImageResource(R.drawable.ic_temp_declined)
                        "0", "3" -> {
                            // True picks ic_parked for parked shops or getSelectedShopIcon
                            // otherwise; false picks ic_parked_order or getShopIcon.
                            when {
                                it -> {
                                    when {
                                        info.isParked -> dialogBinding.icon.setImageResource(R.drawable.ic_parked)
                                        else -> dialogBinding.icon.setImageResource(MapFrag.getSelectedShopIcon(frag, info))
                                    }
                                }

                                else -> {
                                    when {
                                        info.isParked -> dialogBinding.icon.setImageResource(R.drawable.ic_parked_order)
                                        else -> dialogBinding.icon.setImageResource(MapFrag.getShopIcon(info))
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // Non-admins, and admins looking at a shop whose isTemp is null or empty, get
                    // the same choice as statuses "0" and "3".
                    when {
                        it -> {
                            when {
                                info.isParked -> dialogBinding.icon.setImageResource(R.drawable.ic_parked)
                                else -> dialogBinding.icon.setImageResource(MapFrag.getSelectedShopIcon(frag, info))
                            }
                        }

                        else -> {
                            when {
                                info.isParked -> dialogBinding.icon.setImageResource(R.drawable.ic_parked_order)
                                else -> dialogBinding.icon.setImageResource(MapFrag.getShopIcon(info))
                            }
                        }
                    }
                }
                // Conversion comes last, so the rendered icon reflects both the label and the
                // image set above.
                v.setIcon(DUtils.toMarkerIcon(dialogBinding.root))
            }
        }
    }
}
