/*
 * Weight storage operations: suspending single writes and clear-all, a non-suspending bulk insert,
 * and a LiveData list of all weights.
 */
package weight

import androidx.lifecycle.LiveData

interface WeightDao {

    suspend fun deleteAll()

    suspend fun insert(weight: WeightData)

    suspend fun delete(weight: WeightData)

    fun insertAll(weights: List<WeightData>)

    fun getAllWeights(): LiveData<List<WeightData>>
}
