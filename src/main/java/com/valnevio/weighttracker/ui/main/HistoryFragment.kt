/*
 * Lists the weights from a WeightViewModel in a RecyclerView and reloads the adapter whenever that
 * LiveData emits. Tapping a row opens MainActivity's weight dialog for that entry. Swiping a row
 * goes to SwipeToDeleteCallback, which is given the view model and an undo-snackbar action.
 */
package com.valnevio.weighttracker.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.stats.HistoryAdapter
import app.stats.SwipeToDeleteCallback
import app.stats.WeightViewModel
import com.valnevio.weighttracker.R

/**
 * A fragment representing a list of Items.
 */
class HistoryFragment : Fragment() {

    /**
     * Uses the activity's ViewModelStore and default factory, so one instance is shared at
     * activity scope and outlives this fragment's view.
     */
    private val fragmentViewModel : WeightViewModel by createViewModelLazy(WeightViewModel::class, {requireActivity().viewModelStore},
        factoryProducer ={requireActivity().defaultViewModelProviderFactory})

    val viewModel: WeightViewModel
        get() = fragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so this observer lasts until the fragment is
        // destroyed, not only while its view exists.
        viewModel.weights.observe(this, Observer {
            // The list view may not have been created yet
            if (::historyRecyclerView.isInitialized) {
                val adapter = historyRecyclerView.adapter as HistoryAdapter
                adapter.items = it
                // The adapter gets a whole new list with no diff, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        })
    }

    lateinit var weightRecyclerViewAdapter: HistoryAdapter
    lateinit var historyRecyclerView: RecyclerView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Set the adapter
        historyRecyclerView = inflater.inflate(R.layout.fragment_history_list, container, false) as RecyclerView

            // The click lambda reads weightRecyclerViewAdapter.items when the click happens, so
            // after an observer update it gets the entry from the newest list.
            weightRecyclerViewAdapter = HistoryAdapter(viewModel.getWeights()) { pos:Int ->
                (requireActivity() as MainActivity).showNewWeightDialog(weightRecyclerViewAdapter.items[pos], false)
            }
            historyRecyclerView.adapter = weightRecyclerViewAdapter

            // The cast needs the host to be MainActivity, or it fails when a swipe fires.
            ItemTouchHelper(SwipeToDeleteCallback(fragmentViewModel){(activity as MainActivity).showUndoSnackbar()}).attachToRecyclerView(historyRecyclerView)

        return historyRecyclerView
    }
}
