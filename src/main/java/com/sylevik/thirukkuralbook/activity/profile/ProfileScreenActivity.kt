/*
 * onCreate checks the current Firebase user before inflating any layout, so a guest never sees the
 * profile views. For a signed-in user it shows the address and keeps the two input fields and the
 * progress view in fields. It then wires three buttons to ProfileClickListener with ids 0, 1 and 2
 * and the same user object. @JvmField exposes those fields to Java as plain public fields.
 */
package com.sylevik.thirukkuralbook.activity.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.activity.user.SignupActivity
import ellenex.ProfileClickListener

/**
 * The signed-in user's account: change the e-mail address or the password, or delete the
 * account. A guest is sent to sign up.
 */
class ProfileScreenActivity : AppCompatActivity() {
    @JvmField var firebaseAuth: FirebaseAuth? = null
    @JvmField var emailEditText: EditText? = null
    @JvmField var passwordEditText: EditText? = null
    @JvmField var progressView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAuth = FirebaseAuth.getInstance()
        // getInstance has just run, so firebaseAuth is set; currentUser is null when nobody is
        // signed in.
        val user = firebaseAuth!!.currentUser
        if (user == null) {
            startActivity(Intent(this, SignupActivity::class.java))
            finish()
            // finish and return stop onCreate here, so every field but firebaseAuth stays null for
            // a guest.
            return
        }
        setContentView(R.layout.activity_profile)
        findViewById<TextView>(R.id.user_email).text = user.email
        emailEditText = findViewById(R.id.new_email)
        passwordEditText = findViewById(R.id.new_password)
        progressView = findViewById(R.id.progressBar)
        findViewById<Button>(R.id.change_email_button).setOnClickListener(ProfileClickListener(this, user, 0))
        findViewById<Button>(R.id.change_password_button).setOnClickListener(ProfileClickListener(this, user, 1))
        findViewById<Button>(R.id.remove_user_button).setOnClickListener(ProfileClickListener(this, user, 2))
    }
}
