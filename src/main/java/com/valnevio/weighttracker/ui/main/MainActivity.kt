/*
 * Hosts the tab pager, the add button and the options menu. The menu sends each item to settings,
 * CSV export, document import or a delete-all confirmation. The shared WeightViewModel carries the
 * data between these parts. The add button and showNewWeightDialog store the entry to edit in
 * lastDeleted before the dialog opens. The settings result reconciles the unit in AppSettings with
 * the view model's weightUnit. importWeightsFromLines turns export lines back into entries.
 */
package com.valnevio.weighttracker.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.stats.ActionClickListener
import app.stats.ActivityResultHandler
import app.stats.AddEditWeightDialog
import app.stats.DialogClickListener
import app.stats.MainPagerAdapter
import app.stats.NoOpDialogListener
import app.stats.WeightViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.valnevio.weighttracker.R
import com.valnevio.weighttracker.ui.settings.SettingsActivity
import com.valnevio.weighttracker.util.saveToFileAndSend
import prefs.AppSettings
import weight.WeightData
import java.text.DateFormat
import java.util.Date

/**
 * The main screen: the Stats and History tabs, the Add button and the menu.
 */
class MainActivity : AppCompatActivity() {
    val viewModel: WeightViewModel by viewModels()

    /**
     * Result launchers must be registered before the activity starts, hence the field
     * initialisers. The unchecked cast lets ActivityResultHandler act as this callback.
     */
    @Suppress("UNCHECKED_CAST")
    private val importLauncher = registerForActivityResult(
        StartActivityForResult(), ActivityResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    // Back or Up from the settings: a changed unit converts the entries and the goal once, then the
    // stats follow the (new) unit and goal.
    private val settingsLauncher = registerForActivityResult(StartActivityForResult()) {
        // The settings screen writes the unit to the preferences file. AppSettings marks it
        // unloaded on that change, so this read sees the new value.
        val unit = AppSettings.getWeightUnit()
        if (unit == viewModel.weightUnit.value) {
            // Setting an equal value still notifies LiveData observers, so the stats redraw, for
            // example after a goal change.
            viewModel.weightUnit.value = unit
        } else {
            // The conversion runs as a job. postValue is used because the completion handler need
            // not run on the main thread, which setValue requires.
            viewModel.weightUnitUpdated().invokeOnCompletion { viewModel.weightUnit.postValue(unit) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = MainPagerAdapter(this)
        TabLayoutMediator(findViewById(R.id.tabs), viewPager, ActivityResultHandler(this, 0)).attach()

        // A new entry starts from the last weight, or 0 with no entries, dated now with id 0.
        findViewById<View>(R.id.fab).setOnClickListener(ActionClickListener { _: Any? ->
            showNewWeightDialog(WeightData(viewModel.getWeights().lastOrNull()?.weight ?: 0f, Date(), 0), true)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
            R.id.action_export -> saveToFileAndSend(viewModel.getWeights())
            R.id.action_import -> importLauncher.launch(
                Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))
            R.id.action_delete_all -> AlertDialog.Builder(this)
                .setMessage(R.string.delete_all_question)
                .setPositiveButton(android.R.string.ok, DialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, NoOpDialogListener.INSTANCE)
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item ends here with true; other items go to the base class.
        return true
    }

    /**
     * Kept so a pending Undo can be dismissed when the edit dialog opens.
     */
    private var undoSnackbar: Snackbar? = null

    /**
     * The dialog edits the entry it finds in viewModel.lastDeleted, so an Undo still on offer for
     * an earlier delete goes away first.
     */
    fun showNewWeightDialog(weight: WeightData, isNew: Boolean) {
        undoSnackbar?.dismiss()
        viewModel.lastDeleted = weight
        AddEditWeightDialog().apply { arguments = bundleOf("isNew" to isNew) }
            .show(supportFragmentManager, "addEditWeight")
    }

    fun showUndoSnackbar() {
        // The snackbar is stored in undoSnackbar, and its Undo action goes to ActionClickListener
        // with this activity.
        undoSnackbar = Snackbar.make(findViewById(R.id.coordinator), R.string.entry_deleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.undo, ActionClickListener(this))
            .apply { show() }
    }

    companion object {
        /**
         * Adds one entry per line of the export format: id,weight,"date" (medium date, short time).
         */
        @JvmStatic
        fun importWeightsFromLines(activity: MainActivity, lines: List<String>) {
            // The default-locale medium date and short time format.
            val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
            for (line in lines) {
                // limit = 3 keeps any commas inside the quoted date in the third part. A line with
                // fewer than two commas fails the destructuring with an exception. For a line with
                // id 3, weight 72.5 and a quoted date, this yields "72.5" and the date with its
                // quotes still on.
                val (_, weight, date) = line.split(",", limit = 3)
                // The file's id is dropped and 0 is passed instead. A bad weight or date throws,
                // and lines already read stay added.
                activity.viewModel.addOrUpdate(WeightData(weight.toFloat(), dateFormat.parse(date.trim('"'))!!, 0))
            }
        }
    }
}
