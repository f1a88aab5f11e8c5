/*
 * Wraps a WeightDao and exposes the LiveData list of all weights it returns, fetched once in the
 * constructor and shared by every reader.
 */
package weight;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeightRepository {

    public final LiveData<List<WeightData>> weights;

    public final WeightDao weightDao;

    public WeightRepository(WeightDao weightDao) {
        Intrinsics.checkNotNullParameter(weightDao, "weightDao");
        this.weightDao = weightDao;
        this.weights = weightDao.getAllWeights();
    }
}
