/*
 * Connects Google Sign-In to Firebase Auth and keeps the player's record in sync between local XML
 * storage, through CtrlData, and the Realtime Database node Players/<key>. The key is the email's
 * part before '@', with dots replaced. After the sign-in activity returns, RetornoActivityResult
 * signs in to Firebase. When setIniciarDados(true) was called beforehand, it then loads the remote
 * record and merges it with the local one, keeping the higher record. SincronizarDadosFirebase
 * does a similar merge on demand and reports back, SalvarDadosPlayer writes one player, and
 * GetRecordsFirebase returns up to 1000 players from the highest record down. A LibGame progress
 * dialog covers sign-in and loading.
 */
package com.dratevia.follyjump.GameServices;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFirebaseEvent;
import com.dratevia.follyjump.GameServices.Interfaces.ReturnFirebaseListener;
import com.dratevia.follyjump.R;

import java.util.ArrayList;
import java.util.Collections;

public class CtrlGoogleFirebase implements GoogleApiClient.OnConnectionFailedListener {

    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Set only by a successful sign-in result; while it is null, methods that need a name use the
     * stored one or return early.
     */
    private GoogleSignInAccount account;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by setIniciarDados and read when Firebase sign-in completes to decide whether to load
     * the remote record; cleared once a load or sync receives data.
     */
    private boolean iniciarDados;
    private FragmentActivity context;
    /**
     * Holds whether the last Firebase sign-in task succeeded.
     */
    private boolean autenticadoFirebase;
    private final LibGame libGame;

    public CtrlGoogleFirebase(FragmentActivity context) {
        this.context = context;
        // InitGoogleFirebase runs before libGame is assigned, so it must not use the dialog
        // helper.
        InitGoogleFirebase();
        libGame = new LibGame(this.context);
    }

    public void InitGoogleFirebase() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.googleServiceKeyClient))
                .requestEmail()
                .build();

        // enableAutoManage binds the client to the activity's lifecycle and sends unresolved
        // connection failures to onConnectionFailed here.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(this.context, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();

        // The listener only logs; it is active only between AddAuthListener and
        // RemoveAuthListener.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("logAutFirebase", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("logAutFirebase", "onAuthStateChanged:signed_out");
                }
            }
        };
    }

    /**
     * A failed or cancelled sign-in result is ignored, and account keeps its previous value.
     */
    public void RetornoActivityResult(Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            // Google Sign In was successful, authenticate with Firebase
            account = result.getSignInAccount();
            FirebaseAuthWithGoogle(account);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Connection failed", "onConnectionFailed:" + connectionResult);
    }

    public Intent SignInIntent() {
        return Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
    }

    public void SignOut() {
        firebaseAuth.signOut();
        // Google sign out
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
    }

    /**
     * Shows the dialog and exchanges the Google ID token for a Firebase credential. On completion
     * it either starts the initial data load, which shows its own dialog until the read finishes,
     * or hides the dialog.
     */
    private void FirebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("FirebaseAuth", "firebaseAuthWithGoogle:" + acct.getId());

        libGame.ShowProgressDialog();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(context, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Log.d("FirebaseAuth", "signInWithCredential:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w("FirebaseAuth", "signInWithCredential", task.getException());
                            autenticadoFirebase = false;
                        }

                        // The load is attempted whether or not the Firebase sign-in succeeded.
                        if (iniciarDados)
                            IniciarDadosFirebase(true);
                        else
                            libGame.hideProgressDialog();

                        autenticadoFirebase = task.isSuccessful();
                    }
                });
    }

    /**
     * When the name is null, empty, or the two-character text of two quotes, it is replaced by the
     * account's email prefix and the whole Dados is saved locally, even if no account exists. The
     * object is then written under its key, with the record as node priority. Exceptions are
     * logged, not thrown.
     */
    public void SalvarDadosPlayer(Dados dados) {
        try {
            if (dados.getPlayerName() == null || dados.getPlayerName().equalsIgnoreCase("") || dados.getPlayerName().equalsIgnoreCase("\"\"")) {
                if (getAccount() != null) {
                    String playerName = GetUsuarioGmail(getAccount().getEmail());
                    dados.setPlayerName(playerName);
                }

                CtrlData ctrlData = new CtrlData(context);
                ctrlData.SaveXmlData(dados);
            }

            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            DatabaseReference playerRef = mDatabase.child("Players").child(TratarChildIdFirebase(dados.getPlayerName()));
            playerRef.setPriority(dados.getRecord());
            playerRef.setValue(dados);
        } catch (Exception ex) {
            Log.w("Error", ex.getMessage());
        }
    }

    /**
     * Returns the part before the first '@' (a local part "a.b" gives "a.b"), or an empty string
     * when there is no '@', which callers treat as no name. Requires a non-null account, which
     * every caller checks first.
     */
    private String GetUsuarioGmail(String email) {
        if (getAccount().getEmail().contains("@")) {
            return email.split("@")[0];
        }
        return "";
    }

    // Firebase keys cannot contain '.'
    private String TratarChildIdFirebase(String dadosPlayerName) {
        // Every dot is replaced, so "a.b" becomes the key "a_1b".
        return dadosPlayerName.replace(".", "_1");
    }

    /**
     * Reads Players/<key> for the signed-in account once. With no remote node, the local data is
     * uploaded; otherwise the remote data is saved locally with the higher of the two records.
     * Example: local record 120 and remote 80 save the remote object with record 120 to XML.
     */
    private void IniciarDadosFirebase(final boolean exibirDialog) {
        try {
            if (exibirDialog)
                libGame.ShowProgressDialog();

            final CtrlData ctrlData = new CtrlData(context);

            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            DatabaseReference playerRef = mDatabase.child("Players");


            String new_playerName = "";
            if (getAccount() != null) {
                new_playerName = GetUsuarioGmail(getAccount().getEmail());
            }

            // Without an email prefix there is no key, so the read is skipped.
            if (new_playerName == null || new_playerName.equalsIgnoreCase("")) return;

            playerRef.child(TratarChildIdFirebase(new_playerName))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            Dados dados = dataSnapshot.getValue(Dados.class);
                            Dados dadosLocal = ctrlData.GetDados();

                            if (dados == null) {
                                SalvarDadosPlayer(dadosLocal);
                            } else {
                                if (dadosLocal.getRecord() > dados.getRecord()) {
                                    dados.setRecord(dadosLocal.getRecord());
                                }
                                ctrlData.SaveXmlData(dados);
                            }

                            // Clearing the flag stops a later sign-in completion from loading
                            // again.
                            iniciarDados = false;

                            if (exibirDialog) libGame.hideProgressDialog();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            databaseError.toException().printStackTrace();

                            if (exibirDialog) libGame.hideProgressDialog();
                        }
                    });
        } catch (Exception ex) {
            Log.w("Error", ex.getMessage());
        }
    }

    /**
     * Merges the given local data with its remote node and reports dadosLocal back after the data
     * arrives or the read is cancelled, unless no key can be formed.
     */
    public void SincronizarDadosFirebase(final Dados dadosLocal, final ReturnFirebaseListener returnFirebaseListener) {
        try {
            final CtrlData ctrlData = new CtrlData(context);
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            DatabaseReference playerRef = mDatabase.child("Players");

            // With an empty or missing name, the initial load also starts, without a dialog, while
            // this sync goes on.
            if (dadosLocal.getPlayerName() == null || dadosLocal.getPlayerName().equalsIgnoreCase("")) {
                IniciarDadosFirebase(false);
            }

            // Uses the stored name as key and falls back to the email prefix, so an already named
            // player keeps its own node.
            String new_playerName = dadosLocal.getPlayerName();
            if (dadosLocal.getPlayerName() == null || dadosLocal.getPlayerName().equalsIgnoreCase("")
                    || dadosLocal.getPlayerName().equalsIgnoreCase("\"\"")) {
                if (getAccount() != null)
                    new_playerName = GetUsuarioGmail(getAccount().getEmail());
            }

            if (new_playerName == null || new_playerName.equalsIgnoreCase("")) return;

            playerRef.child(TratarChildIdFirebase(new_playerName)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Dados dadosOnline = dataSnapshot.getValue(Dados.class);
                    if (dadosOnline != null) {
                        // Example: online 300 and local 250 raise dadosLocal to 300 and save it
                        // locally; online 200 uploads the local 250; equal records change nothing.
                        // A missing remote node also changes nothing here.
                        if (dadosOnline.getRecord() > dadosLocal.getRecord()) {
                            dadosLocal.setRecord(dadosOnline.getRecord());
                            ctrlData.SaveXmlData(dadosLocal);
                        } else if (dadosOnline.getRecord() < dadosLocal.getRecord()) {
                            SalvarDadosPlayer(dadosLocal);
                        }
                    }

                    iniciarDados = false;

                    if (returnFirebaseListener != null)
                        FireReturnFirebaseListener(returnFirebaseListener, dadosLocal);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    databaseError.toException().printStackTrace();

                    if (returnFirebaseListener != null)
                        FireReturnFirebaseListener(returnFirebaseListener, dadosLocal);
                }
            });
        } catch (Exception ex) {
            Log.w("Error", ex.getMessage());
        }
    }

    /**
     * Shows the dialog, reads the top records once and passes them, highest first, to the
     * listener; a cancelled read passes an empty list. The dialog is hidden in both cases.
     */
    public void GetRecordsFirebase(final ReturnFirebaseListener returnFirebaseListener) {
        try {
            libGame.ShowProgressDialog();

            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
            DatabaseReference playerRef = mDatabase.child("Players");

            // Children come back in ascending record order, and limitToLast keeps the 1000
            // highest of them.
            Query myTopPostsQuery = playerRef
                    .orderByChild("record")
                    .limitToLast(1000);

            myTopPostsQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Dados> listDados = new ArrayList<>();

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Dados dados = postSnapshot.getValue(Dados.class);
                        listDados.add(dados);
                    }

                    // Reversing turns the ascending result into a highest-first ranking.
                    Collections.reverse(listDados);

                    if (returnFirebaseListener != null)
                        FireReturnFirebaseListener(returnFirebaseListener, listDados);

                    libGame.hideProgressDialog();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    databaseError.toException().printStackTrace();
                    if (returnFirebaseListener != null)
                        FireReturnFirebaseListener(returnFirebaseListener, new ArrayList<Dados>());

                    libGame.hideProgressDialog();
                }
            });
        } catch (Exception ex) {
            Log.w("Error", ex.getMessage());
        }
    }

    /**
     * Wraps one Dados in a list so single results and rankings share one event type.
     */
    private void FireReturnFirebaseListener(ReturnFirebaseListener returnFirebaseListener, Dados dados) {
        ArrayList<Dados> listDados = new ArrayList<>();
        listDados.add(dados);
        FireReturnFirebaseListener(returnFirebaseListener, listDados);
    }

    private void FireReturnFirebaseListener(ReturnFirebaseListener returnFirebaseListener, ArrayList<Dados> listDados) {
        ReturnFirebaseEvent firebaseEvent = new ReturnFirebaseEvent(returnFirebaseListener, listDados);
        returnFirebaseListener.ReturnDados(firebaseEvent);
    }

    public void AddAuthListener() {
        firebaseAuth.addAuthStateListener(mAuthListener);
    }

    public void RemoveAuthListener() {
        if (mAuthListener != null)
            firebaseAuth.removeAuthStateListener(mAuthListener);
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    /**
     * Must be set before the sign-in result is handled, since the flag is read when Firebase
     * sign-in completes.
     */
    public void setIniciarDados(boolean iniciarDados) {
        this.iniciarDados = iniciarDados;
    }
}
