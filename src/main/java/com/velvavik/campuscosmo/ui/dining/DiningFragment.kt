/*
 * Shows the school's dining page in a WebView, or a dining-unavailable message when there is no
 * school or no dining URL. The fragment observes the view model's school LiveData with the view's
 * lifecycle owner. The observer finds its views through requireView(), which works because
 * LiveData delivers values only once the owner is started, after onCreateView has returned the
 * inflated layout.
 */
package com.velvavik.campuscosmo.ui.dining

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.school.School

class DiningFragment : Fragment() {

    private val viewModel: DiningViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val schoolObserver = object: Observer<School> {
            override fun onChanged(school: School?) {
                if(school == null) {
                    Log.d(tag,"school is null")
                    requireView().findViewById<TextView>(R.id.diningTextView).text = getString(R.string.dining_unavailable)
                } else if(school.diningURL != "") {
                    requireView().findViewById<WebView>(R.id.diningWebview).settings.javaScriptEnabled = true
                    requireView().findViewById<WebView>(R.id.diningWebview).settings.domStorageEnabled = true
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to an external browser.
                    requireView().findViewById<WebView>(R.id.diningWebview).webViewClient = WebViewClient()
                    requireView().findViewById<WebView>(R.id.diningWebview).loadUrl(school.diningURL)
                } else {
                    requireView().findViewById<TextView>(R.id.diningTextView).text = getString(R.string.dining_unavailable)
                }
            }
        }
        viewModel.school.observe(viewLifecycleOwner, schoolObserver)
        return inflater.inflate(R.layout.fragment_dining,container,false)
    }

}
