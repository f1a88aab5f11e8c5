package com.valnevio.weighttracker.util

import app.export.ExportWeightsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import weight.WeightData

/**
 * Writes the weights to a CSV file off the main thread, then shares it (ExportWeightsCoroutine).
 */
@Suppress("UNCHECKED_CAST")
fun saveToFileAndSend(weights: List<WeightData>) =
    GlobalScope.launch(Dispatchers.IO, block = ExportWeightsCoroutine(weights, null) as suspend CoroutineScope.() -> Unit)
