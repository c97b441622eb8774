/*
 * Opens a chat screen for one supplier passed in the launch intent under the "data" key. It titles
 * the screen with the supplier's nickname and hosts a ChatFragment set up for that supplier's IM
 * conversation. The back button closes the activity.
 */
package store.blindbox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chat.ChatFragment;

import store.blindbox.R;
import store.blindbox.data.Supplier;

public class ChatActivity extends FragmentActivity implements View.OnClickListener {

    public Supplier supplier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        supplier = getIntent().getParcelableExtra("data");
        // Without a supplier there is no title or conversation id, so the activity shows an error
        // toast and finishes. The return stops the null dereference below.
        if (supplier == null) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(supplier.getNickname());
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(this);
        ChatFragment fragment = new ChatFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("chatType", 1);
        // The supplier's IM username serves as the conversation id, and the whole supplier is also
        // passed so the fragment gets its full data.
        arguments.putString("conversationId", supplier.getImUsername());
        arguments.putParcelable("data", supplier);
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
