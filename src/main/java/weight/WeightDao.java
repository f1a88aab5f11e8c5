package weight;

import androidx.lifecycle.LiveData;

import java.util.List;

import s5.j_2;
import u5.d_2;

/**
 * insertAll runs on the calling thread, which must not be the main thread.
 */
public interface WeightDao {

    Object deleteAll(d_2<? super j_2> $completion);

    Object insert(WeightData weight, d_2<? super j_2> $completion);

    Object delete(WeightData weight, d_2<? super j_2> $completion);

    void insertAll(List<WeightData> weights);

    LiveData<List<WeightData>> getAllWeights();
}
