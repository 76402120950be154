/*
 * Runs one remote's Bluetooth GATT operations one at a time through a FIFO queue of Runnable
 * tasks. Each request method checks its inputs, appends a task and calls nextCommand. When the
 * queue is not busy, nextCommand marks it busy, creates a fresh failSafeTimer and posts a
 * NextCommandTask wrapping the head to gattHandler. The head stays queued while it runs.
 * completeCommand removes it, releases the shared AbleSemaphore and starts the next task, while
 * retryCommand leaves it at the head to run again or drops it after MAX_RETRIES. One of these two
 * must follow every run, or commandQueueBusy stays true and the queue stalls.
 */
package com.fenravan.able.devices.ableRemote

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler

import com.fenravan.able.scanning.ScanManager
import com.fenravan.able.utils.AbleSemaphore

import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

internal class AbleRemoteReader(internal val remote: AbleRemote){ //Bluetooth central must only read from its connected remote


    /**
     * Set by createConnection so that nextCommand does not purge the queue while bluetoothGatt is
     * still null during connection setup.
     */
    var connecting : Boolean = false
    val rTag = "TKASDK.Reader"
    private val commandQueue: Queue<Runnable> = LinkedList() // Maintains a queue of commands to be executed
    /**
     * True from the moment a head task is posted until completeCommand or retryCommand clears it;
     * while true, nextCommand starts nothing.
     */
    internal var commandQueueBusy:Boolean = false
    val notifyingCharacteristics = mutableListOf<BluetoothGattCharacteristic>()
    var failSafeTimer: Timer? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this reader, so
     * queued tasks run on that thread.
     */
    private val gattHandler = Handler() //Used to execute the commands
    /**
     * Counts re-runs of the current head; it is reset to 0 only when a new command starts with
     * isRetrying false.
     */
    private var numRetries:Int = 0
    private var isRetrying:Boolean = false
    private val MAX_RETRIES = 4

    fun createConnection():Boolean {
        // A connection is refused while a GATT client already exists, so a second one cannot be
        // opened over the first.
        if(remote.bluetoothGatt != null){
            remote.logger.w(rTag,"Attempting to create connection when BluetoothGatt is not null; Investigate")
            return false
        }
        connecting = true
        val addSuccess = commandQueue.add(CreateConnectionTask(this))
        if (addSuccess) {
            remote.logger.i(rTag, "Queue Add createConnection; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSuccess) {
            remote.logger.e(rTag, "ERROR:  Unable to add CreateConnection to queue" )
        }
        return addSuccess
    }

    fun closeConnection(): Boolean{
        // Keeps the first two entries (index 0 is the head that may be running) and drops
        // everything after them, then appends the close task. For example, a queue of 5 keeps 2
        // and becomes 3 with the close task.
        var itemsToDelete = mutableListOf<Runnable>()
        for(item in commandQueue){
            val index = commandQueue.indexOf(item)

            //get rid of all queued commands except the first two
             if(  index > 1){
                itemsToDelete.add(item)
            }
        }
        if (!itemsToDelete.isEmpty()){
            commandQueue.removeAll(itemsToDelete)
        }

        var addSucess = commandQueue.add(CloseConnectionTask(this))
        if (addSucess) {
            remote.logger.i(rTag, "Queue Add closeConnection; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSucess) {
            remote.logger.e(rTag, "ERROR:  Unable to add CloseConnection to queue" )
        }
        return addSucess
    }

    fun discoverGattServices():Boolean {
        var addSucess = commandQueue.add(DiscoverServicesTask(this))
        if (addSucess) {
            remote.logger.i(rTag, "Queue Add discoverGattServices; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSucess) {
            remote.logger.e(rTag, "ERROR:  Unable to add CloseConnection to queue" )
        }
        return addSucess
    }


    fun readRSSI() {
        val addSuccess = commandQueue.add(ReadRssiTask(this))
        if (addSuccess) {
            remote.logger.i(rTag, "Queue Add readRSSI; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSuccess) {
            remote.logger.e(rTag, "ERROR:  Unable to add readRSSI to queue" )
        }
    }

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // The current GATT client is captured into the task below, so a read is refused outright
        // when none exists.
        remote.bluetoothGatt?:run{
            remote.logger.e(rTag, "BluetoothGatt is null; skipping read request")
            return false
        }

        // Only characteristics whose properties include PROPERTY_READ are queued; others return
        // false without touching the queue.
        if((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ) == 0){
            remote.logger.e(rTag, "Characteristic is unable to be read: "
                + characteristic.uuid)
            return false
        }

        val readTask = ReadCharacteristicTask(this, remote.bluetoothGatt!!, characteristic)
        val addSuccess = commandQueue.add(readTask)
        if (addSuccess) {
            remote.logger.i(rTag, "Queue Add readCharacteristic; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSuccess) {
            remote.logger.e(rTag, "ERROR:  Unable to add read characteristic to queue" )
        }

        return addSuccess
    }
    /** Looks up the characteristic in the remote's known characteristics and queues a write.  */
    fun writeCharacteristic(characteristicUuid: UUID , bytesToWrite: ByteArray): Boolean {

        val blechar = remote.gattCharacteristics[characteristicUuid]

        //Check to make sure the characteristic exists:
        blechar?:run{
            remote.logger.e(rTag, "Characteristic was null: "  + characteristicUuid)
            return false
        }

        remote.bluetoothGatt?:run{
            remote.logger.e(rTag, "BluetoothGatt is null on characteristic Write: " + characteristicUuid)
            return false
        }

        val writeType = blechar.writeType

        // check characteristic property
        val properties = blechar.properties
        // Maps the characteristic's own write type to the property bit it needs. An unrecognized
        // type maps to 0, and because properties and 0 is always 0, such a write is always
        // rejected. For example, WRITE_TYPE_NO_RESPONSE needs PROPERTY_WRITE_NO_RESPONSE.
        val writeMask = when (writeType) {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT -> BluetoothGattCharacteristic.PROPERTY_WRITE
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE -> BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            BluetoothGattCharacteristic.WRITE_TYPE_SIGNED -> BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE
            else -> 0
        }

        if (properties and writeMask == 0) {
            remote.logger.e(rTag, "ERROR: Characteristic <" + blechar.uuid + "> does not support writeType " + writeType)
            return false
        }

        val writeTask = WriteCharacteristicTask(this, blechar, bytesToWrite, writeType)
        val addSuccess = commandQueue.add(writeTask)
        if (addSuccess) {
            remote.logger.i(rTag, "Queue Add writeCharacteristic; Now " +commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSuccess) {
            remote.logger.e(rTag, "ERROR:  Unable to add read characteristic to queue" )
        }
        return addSuccess
    }



    fun setNotify(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean{
        //CCC descriptors enable notification of the characteristic
        val cccUUID = AbleUUID.CCC_DESCRIPTOR.uuid
        var payload: ByteArray

        // The descriptor is checked before the property, so a characteristic with no CCC
        // descriptor fails here even if it supports notify.
        val ccc: BluetoothGattDescriptor? = characteristic.getDescriptor(cccUUID)
        if(ccc == null){
            remote.logger.e(rTag, "Could not get CCC descriptor for ${characteristic.uuid}")
            return false
        }

        // Only PROPERTY_NOTIFY is tested, so a characteristic that offers just indication is
        // rejected. The payload is the enable or disable value chosen by the enable flag.
        if((characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0){
            payload = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            if (!enable) {
                payload = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            }
        }else{
            remote.logger.e(rTag, "ERROR: Characteristic ${characteristic.uuid} does not have notify or indicate property")
            return  false
        }
        val addSuccess = commandQueue.add(SetNotifyTask(this, ccc, enable, payload))
        if (addSuccess){
            remote.logger.i(rTag, "Queue Add setNotify; Now " + commandQueue.size + " tasks")
            nextCommand()
        } else if (!addSuccess) {
            remote.logger.e(rTag, "ERROR: Could not enqueue write command")
        }

        return addSuccess
    }

    /*** This will run the commands **/
    private fun nextCommand(){
        //if commandQueueBusy is true, the command is executing
        if(commandQueueBusy){
            return
        }
           // Both purge branches empty the queue and release the semaphore. The size check below
           // then finds 0 entries and posts nothing.
           if(remote.bluetoothGatt == null && !connecting){
               remote.logger.e(rTag, "BlueToothGatt is closed, purge the commandQueue")
               this.commandQueue.clear()
               this.commandQueueBusy = false
               AbleSemaphore.releaseTK_AbleSemaphore()
           }
           else if(!ScanManager.checkPermissions()){
               remote.logger.e(rTag,"Permissions not granted while performing task")
               this.commandQueue.clear()
               this.commandQueueBusy = false
               AbleSemaphore.releaseTK_AbleSemaphore()
           }

       if (this.commandQueue.size > 0){
           // peek rather than poll, so the task remains the head until completeCommand or
           // retryCommand decides its fate.
           val blecommand: Runnable =  this.commandQueue.peek()
           this.commandQueueBusy = true

           if (!this.isRetrying) this.numRetries = 0

           // A new non-daemon Timer is made for every started task; completeCommand and
           // retryCommand cancel it.
           this.failSafeTimer = Timer("FailSafeTimer",false)

           this.gattHandler.post(NextCommandTask(this, blecommand))
       }



    }
    fun completeCommand() {
        // Called when the head task finishes, and also by FailSafe. It clears the busy and retry
        // state, removes the head, releases the semaphore and immediately tries the next queued
        // task.
        if(this.failSafeTimer != null){ this.failSafeTimer?.cancel() }

        this.failSafeTimer = null
        this.commandQueueBusy = false
        this.isRetrying = false
        this.commandQueue.poll()
        AbleSemaphore.releaseTK_AbleSemaphore()

        remote.logger.d(rTag, "Queue Remove; Now " + this.commandQueue.size + " tasks")
        this.nextCommand()
    }
    fun retryCommand() {
        // The head is left in place unless retries are used up. With MAX_RETRIES 4, calls arriving
        // with numRetries 0 to 3 each re-run it, and the call arriving with 4 drops it, so a
        // command runs at most five times.
        this.commandQueueBusy = false
        if(this.failSafeTimer != null){
            this.failSafeTimer?.cancel()
        }
        this.failSafeTimer = null

        if(this.numRetries >= this.MAX_RETRIES){
            remote.logger.d(rTag, "Max Retries Reached; command will not be retried")
            this.commandQueue.poll() //skip command
            this.isRetrying = false
        }
        else {
            remote.logger.i(rTag, "Will retry command")
            this.isRetrying = true
            this.numRetries++
        }
        this.nextCommand()
    }

    /**
     * Membership uses list equality on the characteristic objects held in
     * notifyingCharacteristics.
     */
    fun isNotifying(characteristic: BluetoothGattCharacteristic): Boolean {
        return this.notifyingCharacteristics.contains(characteristic)
    }

    /**
     * When run, forces completeCommand, which removes the head and releases the semaphore, so a
     * task that never reports back does not block the tasks behind it.
     */
    inner class FailSafe: TimerTask() {
        override fun run() {
            remote.logger.w(rTag,"!!!! Queue Fail-Safe Triggered !!!!")
            this@AbleRemoteReader.completeCommand()
        }

    }


}
