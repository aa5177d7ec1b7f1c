/*
 * Stand-in for the multiple-image-select library: AlbumSelectActivity, the album picker. A screen
 * with an android.widget.Toolbar (id "toolbar" of the app's resources) over a grid of the device's
 * images, newest first. A tap selects or unselects an image (at most Constants.INTENT_EXTRA_LIMIT
 * of them, if given); the toolbar shows the count, and its OK action ends the screen with
 * RESULT_OK and the picked images as an ArrayList<Image> in Constants.INTENT_EXTRA_IMAGES.
 * Views are built in code; thumbnails are loaded with Glide.
 */
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;

public class AlbumSelectActivity extends Activity {

    private static final int MENU_DONE = 1;
    private static final int COLUMNS = 3;

    private final ArrayList<Image> images = new ArrayList<>();
    private int limit;
    private int selectedCount;
    private Toolbar toolbar;
    private ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no limit extra, selection here is unbounded; the library's picker falls back to its
        // own default limit instead.
        limit = getIntent().getIntExtra(Constants.INTENT_EXTRA_LIMIT, Integer.MAX_VALUE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        // The app's own id, so subclasses find the toolbar with findViewById(R.id.toolbar).
        toolbar.setId(getResources().getIdentifier("toolbar", "id", getPackageName()));
        toolbar.getMenu().add(0, MENU_DONE, 0, android.R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == MENU_DONE) {
                    returnSelected();
                    return true;
                }
                return false;
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        int spacing = (int) (2 * getResources().getDisplayMetrics().density);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        updateTitle();
    }

    /**
     * The library's AlbumSelectActivity first lists albums and opens a second screen for the
     * images of one album, and asks for storage permission; here every image is queried at once
     * into one grid, with no permission check.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                images.add(new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2), false));
            }
        } finally {
            cursor.close();
        }
    }

    private void toggle(int position) {
        Image image = images.get(position);
        if (image.isSelected) {
            image.isSelected = false;
            selectedCount--;
        } else if (selectedCount < limit) {
            image.isSelected = true;
            selectedCount++;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        toolbar.setTitle(limit == Integer.MAX_VALUE
                ? String.valueOf(selectedCount) : selectedCount + "/" + limit);
    }

    private void returnSelected() {
        ArrayList<Image> selected = new ArrayList<>();
        for (Image image : images) {
            if (image.isSelected) {
                selected.add(image);
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A square grid cell: the thumbnail and, when selected, a check mark in the corner. */
    private static final class Cell extends FrameLayout {
        final ImageView thumbnail;
        final ImageView check;

        Cell(Context context) {
            super(context);
            thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(thumbnail, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            check = new ImageView(context);
            check.setImageResource(android.R.drawable.checkbox_on_background);
            addView(check, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private final class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return images.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(parent.getContext());
            Image image = images.get(position);
            Glide.with(AlbumSelectActivity.this).load(new File(image.path)).centerCrop().into(cell.thumbnail);
            cell.thumbnail.setAlpha(image.isSelected ? 0.6f : 1f);
            cell.check.setVisibility(image.isSelected ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
