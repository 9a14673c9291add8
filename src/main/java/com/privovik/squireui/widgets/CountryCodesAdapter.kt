/*
 * Shows countries as rows with a flag, name and dialing code, forwards row clicks to the selection
 * listener, and filters by name. The first non-null list given to submitCountries is copied into
 * countries as the unfiltered source. The filter searches that copy and publishes matches back
 * through submitCountries, which then only updates the shown list.
 */
package com.privovik.squireui.widgets

import android.view.LayoutInflater
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.utils.bindText
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.Locale

class CountryCodesAdapter(
    private val selectedListener: SelectCountryWidget.OnItemSelected,
) : ListAdapter<CountryItem, CountryCodeViewHolder>(DIFF_CALLBACK), Filterable {

    var countries: List<CountryItem> = emptyList()

    /**
     * Position 0 reports the header type and all others 1, but onCreateViewHolder inflates the
     * same layout for both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            CountryCodeViewHolder.TYPE_HEADER
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val item = currentList[position]
        holder.itemView.setOnClickListener { holder.selectedListener.onItemSelected(item) }
        holder.textView.bindText("${item.countryName} (+${item.phoneCode})")
        holder.textView.setTextColor(holder.textColor)
        // Throws if the flag resource yields no drawable.
        val drawable = ContextCompat.getDrawable(holder.itemView.context, item.flag)!!
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null, null, null
        )
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Keeps countries whose name contains the constraint, both lowercased in the default
             * locale; an empty constraint matches every country.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val filtered = ArrayList<CountryItem>()
                for (country in countries) {
                    val isMatches =
                        country.countryName.lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    if (isMatches) {
                        filtered.add(country)
                    }
                }

                results.values = filtered
                results.count = filtered.size
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null results list reaches submitList as null, which clears the shown list.
                submitCountries(results?.values as List<CountryItem>?)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        return CountryCodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.privovik.squirecutzconnect.R.layout.item_simple_text, parent, false),
            selectedListener
        )
    }

    fun submitCountries(list: List<CountryItem>?) {
        // Only the first non-null list fills countries, so filtered submissions never shrink the
        // source the filter searches.
        if (countries.isEmpty() && list != null) {
            countries = list.map {
                CountryItem(it.flag, it.phoneCode, it.countryName, it.countryIsoCode)
            }
        }

        submitList(list, null)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryItem>() {
            // Identity and contents both use data class equality, so any changed field counts as a
            // different item.
            override fun areItemsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: CountryItem, newItem: CountryItem) = oldItem == newItem
        }
    }
}
