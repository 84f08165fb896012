/*
 * Displays the classes emitted by the view model in a RecyclerView and re-filters them whenever
 * the data, the search text or the filter parameter changes. The observer set up in onCreateView
 * stores the latest list in classes, and setSearchText and setParameter update their own fields;
 * all three then call setClasses, which builds a new adapter each time. Tapping a row comes back
 * through listItemClicked and opens ClassActivity with the chosen class attached.
 */
package com.velvavik.campuscosmo.ui.explore.classes

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.campuscosmo.R
import com.velvavik.campuscosmo.db.classes.MyClass
import com.velvavik.campuscosmo.db.profile.currentUserID
import com.velvavik.campuscosmo.ui.explore.classes.class_.ClassActivity
import java.util.Locale

class ClassesFragment : Fragment(), ClassRecyclerViewAdapter.ClassRecyclerViewClickListener {

    private val viewModel: ClassesViewModel by viewModels()

    private var parameter: String? = null
    private var classes: List<MyClass> = listOf()
    private var searchText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // A null emission is only logged; a non-null list replaces the stored classes and rebuilds
        // the displayed list.
        viewModel.classes.observe(viewLifecycleOwner, Observer { myClasses ->
            if(myClasses == null){
                Log.d(tag, "Classes is null")
            } else{
                classes = myClasses
                val recyclerView = view!!.findViewById<RecyclerView>(R.id.classes_recyclerview)
                recyclerView.layoutManager = LinearLayoutManager(context)
                setClasses()
            }

        })

        return inflater.inflate(R.layout.fragment_classes, container, false)
    }

    /**
     * The list is rebuilt at once, so this needs the fragment's view to exist, because setClasses
     * reads view with !!.
     */
    fun setSearchText(text: String?){
        searchText = text
        setClasses()
    }

    fun setParameter(text: String?){
        parameter = text
        setClasses()
    }

    /**
     * Sorting ascending by member count, keeping only active classes with at most one reporter,
     * then reversing gives descending member count: classes with 5, 2 and 9 members show as 9, 5,
     * 2.
     */
    private fun setClasses(){

//        SORT CLASSES BY MEMBER SIZE
        var sortedClasses = classes.sortedWith(compareBy { it.memberIDs.size }).filter { it.status == "active" }.filter { it.reportedByIDs.size <= 1 }

//        REVERSE TO MEMBER SIZE DESCENDING
        sortedClasses = sortedClasses.reversed()

//        SEARCH TEXT
        if(searchText != null){
            // Case-insensitive substring match on name, description or brief, so a search for chem
            // keeps a class named Organic Chemistry.
            sortedClasses = sortedClasses.filter {
                it.name.lowercase(Locale.getDefault()).contains(searchText!!.lowercase(Locale.getDefault())) || it.description.lowercase(Locale.getDefault()).contains(searchText!!.lowercase(Locale.getDefault())) || it.brief.lowercase(Locale.getDefault()).contains(searchText!!.lowercase(Locale.getDefault()))
            }
        }

//        FILTERS
        if(parameter != null) {
            // The value My Classes keeps classes whose memberIDs include currentUserID; any other
            // value must appear in the class's subCategory.
            sortedClasses = if (parameter == "My Classes") {
                sortedClasses.filter { it.memberIDs.contains(currentUserID) }
            } else {
                sortedClasses.filter { it.subCategory.contains(parameter!!) }
            }
        }

//        LOAD CLASSES
        view!!.findViewById<RecyclerView>(R.id.classes_recyclerview)?.adapter =
            ClassRecyclerViewAdapter(sortedClasses, this, requireContext())
    }

    override fun listItemClicked(myClass: MyClass) {
        showClassDetail(myClass)
    }

    private fun showClassDetail(myClass: MyClass) {
        val intent = Intent(context, ClassActivity::class.java).apply {
            // The whole MyClass object is sent under INTENT_CLASS_KEY, so the receiving screen
            // reads it back with the same key.
            putExtra(INTENT_CLASS_KEY, myClass)
        }
        startActivity(intent)
    }

    /**
     * Intent extra names kept as constants so sending and receiving screens use the same strings.
     */
    companion object {
        const val INTENT_CLASS_KEY = "class"
        const val INTENT_CLASS_ID_KEY = "classID"
        const val INTENT_CLASS_IMAGE_KEY = "classImage"
        const val INTENT_INSTANCE_KEY = "classInstance"
        const val INTENT_ORIGINAL_INSTANCE_KEY = "classOriginalInstance"
    }
}
