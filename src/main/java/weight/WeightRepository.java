package weight;

import androidx.lifecycle.LiveData;

import java.util.List;

import s3.nv;

/**
 * weights is fetched once, at construction, and shared by every reader of this repository.
 */
public final class WeightRepository {

    public final LiveData<List<WeightData>> weights;

    public final WeightDao weightDao;

    public WeightRepository(WeightDao weightDao) {
        nv.e(weightDao, "weightDao");
        this.weightDao = weightDao;
        this.weights = weightDao.getAllWeights();
    }
}
