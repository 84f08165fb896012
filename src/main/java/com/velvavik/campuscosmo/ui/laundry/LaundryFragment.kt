/*
 * Shows a school's laundry page in a WebView, driven by the school LiveData from LaundryViewModel.
 * The observer loads the school's single laundry URL, or else the first entry of its URL map, or
 * shows an "unavailable" text when there is no school or no URL. Separately, the options menu
 * reads the school from the repository, and when the map has more than one entry it adds a spinner
 * that reloads the WebView with the chosen entry's URL.
 */
package com.velvavik.campuscosmo.ui.laundry

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.school.School
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaundryFragment : Fragment() {

    private val viewModel: LaundryViewModel by viewModels()
    /**
     * Assigned only when the school has more than one laundry URL entry, so reading it in any
     * other case throws.
     */
    lateinit var spinnerView: Spinner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // LiveData calls this only once the view lifecycle is started, so requireView() finds the
        // layout inflated at the end of this method.
        viewModel.school.observe(viewLifecycleOwner, object : Observer<School> {
            override fun onChanged(school: School?) {
                if (school == null) {
                    Log.d(tag, "school is null")
                    requireView().findViewById<TextView>(R.id.laundryTextView).text =
                        getString(R.string.laundry_unavailable)
                } else {
                    // An empty single URL means the school uses the keyed map instead.
                    if (school.laundryURL != "") {
                        // JavaScript and DOM storage are turned on before loading, and the plain
                        // WebViewClient keeps page navigation inside this WebView rather than
                        // handing it to another app.
                        requireView().findViewById<WebView>(R.id.laundryWebview).settings.javaScriptEnabled = true
                        requireView().findViewById<WebView>(R.id.laundryWebview).settings.domStorageEnabled = true
                        requireView().findViewById<WebView>(R.id.laundryWebview).webViewClient = WebViewClient()
                        requireView().findViewById<WebView>(R.id.laundryWebview).loadUrl(school.laundryURL)
                    } else {
                        if (school.laundryURLs.keys.isNotEmpty()) {
                            requireView().findViewById<WebView>(R.id.laundryWebview).settings.javaScriptEnabled = true
                            requireView().findViewById<WebView>(R.id.laundryWebview).settings.domStorageEnabled = true
                            requireView().findViewById<WebView>(R.id.laundryWebview).webViewClient = WebViewClient()
                            // Loads whichever value the map yields first, so the starting page
                            // depends on the map's iteration order.
                            requireView().findViewById<WebView>(R.id.laundryWebview).loadUrl(school.laundryURLs.values.first())
                        } else {
                            // The school exists but has no laundry links of either kind.
                            requireView().findViewById<TextView>(R.id.laundryTextView).text =
                                getString(R.string.laundry_unavailable)
                        }
                    }
                }
            }
        })
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_laundry, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // The repository is read off the main thread. Menu inflation then hops back to Main, so
        // the selector can appear after this method has returned. The fragment's scope cancels both
        // once the fragment is destroyed, e.g. on rotation.
        lifecycleScope.launch(Dispatchers.Default) {
            // This reads the repository directly rather than the LiveData; if it gives no school,
            // no menu is added.
            val school: School = viewModel.schoolRepo.getSchool() ?: return@launch

            //Switch back to main thread
            launch(Dispatchers.Main.immediate) {
                // With one entry or none there is nothing to choose, and the observer has already
                // loaded the page if there is one.
                if (school.laundryURLs.keys.size > 1) {
                    menuInflater.inflate(R.menu.selection_menu, menu)
                    val selectionItem = menu.findItem(R.id.selection_selection)
                    spinnerView = selectionItem.actionView as Spinner

                    spinnerView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                            school.laundryURLs.keys.toTypedArray())

                    spinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                            // The spinner shows the map's keys, so the selected label maps
                            // straight back to its URL; a missing key leaves the page unchanged.
                            val link: String? = school.laundryURLs[spinnerView.selectedItem.toString()]
                            if (link != null) {
                                requireView().findViewById<WebView>(R.id.laundryWebview).loadUrl(link)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                    }
                }
            }
        }
    }
}
