/*
 * Converts weight records to CSV text for export and reads raw CSV lines back from a content URI.
 * readLines drops the first line as the header that toCsv writes, and it does no field parsing.
 */
package app.export;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import weight.WeightData;

import kotlin.io.CloseableKt;

public final class WeightCsvUtils {
    
    /**
     * Writes the header, then one id,weight,"date" line per record, with no trailing newline; an
     * empty list gives just the header. For id 3 and weight 72.5f, the line starts 3,72.5,
     * followed by the date in the locale's medium-date and short-time style. The date is quoted
     * because that text may contain commas, and a null date throws.
     */
    public static final String toCsv(List<WeightData> weights) {
        StringBuilder exportFileData = new StringBuilder("ID,Weight,Date");
        for(WeightData weightData:weights) {
            int id=weightData.id;
            float weight=weightData.weight;
            Date date=weightData.date;
            exportFileData.append("\n");
            Intrinsics.checkNotNullParameter(date, "<this>");
            exportFileData.append(id+","+weight+",\"" + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date) + "\"");
        }
        String res=exportFileData.toString();
        Intrinsics.checkNotNullExpressionValue(res, "exportFileData.toString()");
        return res;
    }
    
    /**
     * Returns an empty list when the resolver gives no stream or the content has at most one line,
     * since the first line is always dropped.
     */
    public static final List<String> readLines(Uri uri, ContentResolver cr) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        List<String> weights = new ArrayList<String>();
        InputStream csvStream = cr.openInputStream(uri);
        if(csvStream!=null) {
            try {
                BufferedReader csvReader = new BufferedReader(new InputStreamReader(csvStream));
                try {
                    // skip the header row
                    csvReader.readLine();
                    String csvStr = csvReader.readLine();
                    while(csvStr!=null) {
                        weights.add(csvStr);
                        csvStr=csvReader.readLine();
                    }
                }
                catch(Throwable readError) {
                    CloseableKt.closeFinally(csvReader, readError);
                    throw readError;
                }
                CloseableKt.closeFinally(csvReader, null);
            }
            catch (Throwable streamError) {
                CloseableKt.closeFinally(csvStream, streamError);
                throw streamError;
            }
            CloseableKt.closeFinally(csvStream, null);
            return weights;
        }
        else
            return weights;
    }
}
