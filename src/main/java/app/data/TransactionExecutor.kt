/*
 * Runs a Callable for a Room database. If the current thread already holds an open transaction, it
 * runs inline. Otherwise it runs under withContext on a dispatcher built from the database's
 * transaction or query executor, chosen by inTransaction.
 */
package app.data

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

object TransactionExecutor {

    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R {
        // Because isOpen is checked first, a closed database never reaches inTransaction() and
        // takes the dispatcher path.
        return if (db.isOpen && db.inTransaction()) {
            callable.call()
        } else {
            // Dispatchers are created once per database and cached in its backing field map
            val dispatcher = if (inTransaction) {
                db.backingFieldMap.getOrPut("TransactionDispatcher") {db.transactionExecutor.asCoroutineDispatcher()} as CoroutineDispatcher
            } else {
                db.backingFieldMap.getOrPut("QueryDispatcher") {db.queryExecutor.asCoroutineDispatcher()} as CoroutineDispatcher
            }
            withContext(dispatcher) {
                callable.call()
            }
        }
    }
}
