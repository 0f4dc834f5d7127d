package com.syletro.gamebooster.wifi5g4g3g2g.testspeed.update_310821;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.speedtest.ui.CheckableApp;
import app.speedtest.ui.CheckableAppAdapter;
import app.speedtest.ui.NetworkHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.JunkFile;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.MainActivity;
import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists files found on external storage as ticked rows "path  size"; Delete removes the ticked
 * files and scans again. Subclasses choose the files in select.
 */
public abstract class FileScanActivity extends AppCompatActivity {
    public ArrayList<File> files = new ArrayList<>();
    public ArrayList<CheckableApp> rows = new ArrayList<>();
    public ScanTask scanTask;

    /** The files to list, in order, out of every file on external storage. */
    public abstract List<File> select(List<File> all);

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FileScanActivity.this.startActivity(new Intent(FileScanActivity.this.getApplicationContext(), MainActivity.class));
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // rows and files share their indexes, both built in onPostExecute.
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).checked) {
                    JunkFile.deleteRecursively(files.get(i));
                }
            }
            scanTask = new ScanTask();
            scanTask.execute();
        }
    }

    public class ScanTask extends AsyncTask<Void, Void, List<File>> {
        public AlertDialog dialog = null;

        @Override
        public void onPreExecute() {
            this.dialog = NetworkHelper.showWaitDialog(FileScanActivity.this);
            super.onPreExecute();
        }

        @Override
        public List<File> doInBackground(Void... arg0) {
            List<File> all = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), all);
            return select(all);
        }

        @Override
        public void onPostExecute(List<File> result) {
            files = new ArrayList<>(result);
            rows = new ArrayList<>();
            for (File file : files) {
                rows.add(new CheckableApp(false, null, file.getPath() + "  " + JunkFile.formatSize(file.length())));
            }
            ((ListView) findViewById(R.id.listview_files)).setAdapter(new CheckableAppAdapter(FileScanActivity.this, rows));
            this.dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_scan);
        // The list hides itself and shows the empty text while it has no rows.
        ((ListView) findViewById(R.id.listview_files)).setEmptyView(findViewById(R.id.text_empty));
        findViewById(R.id.image_back).setOnClickListener(new HomeClickListener());
        findViewById(R.id.button_delete).setOnClickListener(new DeleteClickListener());
        scanTask = new ScanTask();
        scanTask.execute();
    }

    @Override
    public void onDestroy() {
        // A task still running is stopped, and its wait dialog closed while its window is there.
        scanTask.cancel(true);
        scanTask.dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplication(), MainActivity.class));
    }

    /** Adds every plain file under dir; a folder that can't be read (listFiles null) is skipped. */
    public static void collect(File dir, List<File> all) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, all);
            } else {
                all.add(child);
            }
        }
    }

    /**
     * The files whose extension is (inKinds true) or is not (false) one of kinds and whose size and
     * MD5 equal another's, each group of equal files together.
     */
    public static List<File> duplicates(List<File> all, List<String> kinds, boolean inKinds) {
        List<File> kind = new ArrayList<>();
        Map<Long, Integer> sizes = new HashMap<>();
        for (File file : all) {
            String name = file.getName().toLowerCase();
            if (kinds.contains(name.substring(name.lastIndexOf('.') + 1)) == inKinds) {
                kind.add(file);
                Integer count = sizes.get(file.length());
                sizes.put(file.length(), count == null ? 1 : count + 1);
            }
        }
        // Only files sharing a size are read for their MD5.
        Map<String, List<File>> groups = new LinkedHashMap<>();
        for (File file : kind) {
            if (sizes.get(file.length()) > 1) {
                String key = file.length() + " " + md5(file);
                if (!groups.containsKey(key)) {
                    groups.put(key, new ArrayList<File>());
                }
                groups.get(key).add(file);
            }
        }
        List<File> found = new ArrayList<>();
        for (List<File> group : groups.values()) {
            if (group.size() > 1) {
                found.addAll(group);
            }
        }
        return found;
    }

    /** The file's MD5 in hex; a file that can't be read gets its path, so it matches no other. */
    public static String md5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            in.close();
            return new BigInteger(1, digest.digest()).toString(16);
        } catch (Exception e) {
            return file.getPath();
        }
    }
}
